/*
 * Shows one poster party, identified by a sign string, as a square grid of seats plus its title,
 * intro, completion figures and a sliding share drawer. The sign comes from the launching intent,
 * a new intent or saved state. Each onResume calls loadDetail, which sends a signed GET request.
 * On success, handleCodedResponse fills the texts and passes the parsed FaceBookPartyInfo to
 * renderDetail, which builds the seat table for the surface view. Until detailInfo has been
 * parsed, onClick only handles the back button. Every share case posts through the single
 * shareService with the shared shareListener.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.InviteConfirmDialog;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.renritor.facewriting.model.FaceBookPartyInfo;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.SocialShare;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facewriting.view.JustShowTemplateSurfaceView;
import com.renritor.facewriting.view.SlidingDrawer;
import com.renritor.facing.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.TreeMap;

public class AvatarTemplateDetailActivity extends BaseActivity {
    /**
     * Width in pixels of the poster area, 90% of the window width, set in initListener; it sizes
     * the square surface, the center and bottom rows, and (divided by the column count) each seat.
     */
    private float posterWidth;
    private static final String FACEWRITE_SIGN_KEY = "facewrite_sign";

    @ViewInject(R.id.avatar_template_detail_ay_back)
    RelativeLayout backButton;
    @ViewInject(R.id.avatar_template_detail_ay_edit_bg)
    TextView editBgText;
    @ViewInject(R.id.avatar_template_detail_ay_edit_wenzi)
    TextView editWenziText;

    @ViewInject(R.id.avatar_template_detail_ay_sf)
    JustShowTemplateSurfaceView templateSurfaceView;
    @ViewInject(R.id.avatar_template_detail_ay_sf_parent)
    FrameLayout surfaceParent;

    @ViewInject(R.id.avatar_template_detail_ay_brush_num)
    TextView brushNumText;
    @ViewInject(R.id.avatar_template_detail_ay_complete_percent)
    TextView completePercentText;

    @ViewInject(R.id.avatar_template_detail_ay_template_title)
    TextView templateTitleText;
    @ViewInject(R.id.avatar_template_detail_ay_template_desciption)
    TextView templateDescriptionText;

    @ViewInject(R.id.avatar_template_detail_ay_tm_id)
    TextView tmIdText;
    @ViewInject(R.id.avatar_template_detail_ay_edit_qq_group)
    TextView editQqGroupText;

    @ViewInject(R.id.avatar_template_detail_ay_center_ll)
    LinearLayout centerLayout;
    @ViewInject(R.id.avatar_template_detail_ay_center_download_poster)
    ImageView downloadPosterImage;
    @ViewInject(R.id.avatar_template_detail_ay_center_ll_parent)
    RelativeLayout centerParentLayout;

    @ViewInject(R.id.avatar_template_detail_ay_bottom_ll)
    LinearLayout bottomLayout;

    @ViewInject(R.id.avatar_detail_sliding_drawer)
    SlidingDrawer slidingDrawer;
    @ViewInject(R.id.share_ay_cancel)
    TextView shareCancelText;
    @ViewInject(R.id.share_ay_weixin)
    TextView shareWeixinText;
    @ViewInject(R.id.share_ay_pengyouquan)
    TextView sharePengyouquanText;
    @ViewInject(R.id.share_ay_qzone)
    TextView shareQzoneText;
    @ViewInject(R.id.share_ay_weibo)
    TextView shareWeiboText;
    @ViewInject(R.id.share_ay_qq)
    TextView shareQqText;
    @ViewInject(R.id.share_ay_wenzi_invite)
    TextView shareWenziInviteText;
    @ViewInject(R.id.share_ay_invite_bar_neck)
    ImageView shareInviteBarNeckImage;
    @ViewInject(R.id.avatar_detail_hanlder_frame)
    ImageView drawerHandlerFrameImage;
    @ViewInject(R.id.avatar_detail_sliding_drawer_parent)
    RelativeLayout slidingDrawerParent;

    private FaceBookPartyInfo detailInfo;
    private LoadingDialog loadingDialog;
    /**
     * Identifies the party: it is sent with every load, copied by the ID click, saved across
     * recreation and embedded in shareUrl.
     */
    private String facewriteSign;

    /**
     * Rebuilt on each click once detail is loaded, from the stored nickname followed by a string
     * resource.
     */
    private String shareTitle;
    private String shareUrl;
    private String userNickName;

    private UMImage shareImage;
    UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * One listener object, created in initShareData, is reused for every share target.
     */
    private SocializeListeners.SnsPostListener shareListener;

    public static void startDetail(Context cxt, String facewriteSign) {
        // Records an analytics event before starting; the sign travels under the "facewriteSign"
        // key that initData and onNewIntent read back.
        com.umeng.analytics.MobclickAgent.onEvent(cxt, "open_party_detail");
        Intent intent = new Intent(cxt, AvatarTemplateDetailActivity.class);
        intent.putExtra("facewriteSign", facewriteSign);
        cxt.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_avatar_template_detail);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after this and reloads the detail with the new sign, which the shares
        // carry too.
        facewriteSign = intent.getStringExtra("facewriteSign");
        shareUrl = "http://poster.example/wap/share.html?facewrite_sign=" + facewriteSign;
    }

    @Override
    protected void initListener() {
        // For a 1080 px wide window this gives 972 px, so the surface parent becomes 972 by 972
        // and the center and bottom rows are 972 px wide.
        posterWidth = (float) (GApplication.getInstance().windowWidth * 0.9);
        loadingDialog = new LoadingDialog(this);
        backButton.setOnClickListener(this);
        editBgText.setOnClickListener(this);
        editWenziText.setOnClickListener(this);
        editQqGroupText.setOnClickListener(this);
        surfaceParent.setOnClickListener(this);
        tmIdText.setOnClickListener(this);
        downloadPosterImage.setOnClickListener(this);
        // Width and height are both posterWidth, which keeps the seat area square.
        RelativeLayout.LayoutParams surfaceLayoutParams = new RelativeLayout.LayoutParams((int) posterWidth,
                (int) posterWidth);
        surfaceParent.setLayoutParams(surfaceLayoutParams);
        LinearLayout.LayoutParams centerLayoutParams = new LinearLayout.LayoutParams((int) posterWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        centerParentLayout.setLayoutParams(centerLayoutParams);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams((int) posterWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        shareCancelText.setOnClickListener(this);
        shareWeixinText.setOnClickListener(this);
        sharePengyouquanText.setOnClickListener(this);
        shareQzoneText.setOnClickListener(this);
        shareWeiboText.setOnClickListener(this);
        shareQqText.setOnClickListener(this);
        shareWenziInviteText.setOnClickListener(this);
        // The invite bar's neck image gets its own listener class, built with this activity,
        // unlike the share buttons below.
        shareInviteBarNeckImage.setOnTouchListener(new AvatarDetailTouchListener(this));
        // A single instance serves all six share buttons; it keeps no state and animates whichever
        // view it receives.
        ShareButtonTouchListener shareButtonTouchListener = new ShareButtonTouchListener();
        shareWeixinText.setOnTouchListener(shareButtonTouchListener);
        sharePengyouquanText.setOnTouchListener(shareButtonTouchListener);
        shareQzoneText.setOnTouchListener(shareButtonTouchListener);
        shareWeiboText.setOnTouchListener(shareButtonTouchListener);
        shareQqText.setOnTouchListener(shareButtonTouchListener);
        shareWenziInviteText.setOnTouchListener(shareButtonTouchListener);

        // The frame animation is set as the background resource and read back as an
        // AnimationDrawable, because start() has to be called on the drawable itself.
        drawerHandlerFrameImage.setBackgroundResource(R.anim.frame_sliding_drawer);
        AnimationDrawable animationDrawable = (AnimationDrawable) drawerHandlerFrameImage.getBackground();
        animationDrawable.start();

        // Drawer open and close events go to separate listener classes, each given this activity.
        slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new AvatarDrawerCloseListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After recreation the sign comes from the bundle written in onSaveInstanceState, not from
        // the original intent.
        if (savedInstanceState == null) {
            facewriteSign = getIntent().getStringExtra("facewriteSign");
        } else {
            facewriteSign = savedInstanceState.getString("facewriteSign");
        }
        // shareUrl is built here from the sign current at that moment, and again for a new intent.
        shareUrl = "http://poster.example/wap/share.html?facewrite_sign=" + facewriteSign;
        initShareData();
    }

    private void initShareData() {
        // If no nickname is stored it defaults to empty, so the share title is just the string
        // resource text.
        userNickName = PreferenceStore.getInstance(this).getString("user_nick_name", "");
        shareImage = new UMImage(this, R.drawable.link_invite_icon);
        shareListener = new ShareResultListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so changes made in the edit screens reach this
        // page through a fresh request.
        loadDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored with putSerializable but read with getString in initData; this works because the
        // value is a String.
        outState.putSerializable("facewriteSign", facewriteSign);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Skipping the rest is needed because every case below reads detailInfo, which stays null
        // until a successful response has been parsed.
        if (detailInfo == null) {
            // Going back needs no loaded detail
            if (id == R.id.avatar_template_detail_ay_back) {
                FaceBookListActivity.start(this, 0);
            }
            return;
        }
        // The missing count is total minus finished seats; with 20 total and 17 finished the
        // suffix shows 3.
        String shareAppendText = "(还差" + (detailInfo.getTotal_hole_num() - detailInfo.getFinished_hole_num()) + "人)";
        shareTitle = (userNickName + getResources().getString(R.string.share_wenan_title));
        switch (id) {
        case R.id.avatar_template_detail_ay_back:
            FaceBookListActivity.start(this, 0);
            break;
        case R.id.avatar_template_detail_ay_tm_id:
            CommonUtils.copyToClipboard(this, facewriteSign);
            ToastUtils.showCenterToast("聚会ID已经复制到剪贴板");
            break;
        case R.id.avatar_template_detail_ay_edit_wenzi:
            EditWenZiActivity.start(this, detailInfo);
            break;
        case R.id.avatar_template_detail_ay_sf_parent:
            EditTemplateAvatarActivity.start(this, detailInfo.getFacewrite_sign());
            break;
        case R.id.avatar_template_detail_ay_center_download_poster:
            // Only a completed party (finished equals total) opens the download screen; this is
            // the same test that makes the download image visible.
            if (detailInfo.getFinished_hole_num()!=detailInfo.getTotal_hole_num()) {
                return;
            }
            DownloadPosterActivity.start(this, detailInfo);
            break;
        case R.id.avatar_template_detail_ay_edit_qq_group:
            // The group number is trimmed before the emptiness check, so a value of only spaces
            // counts as not set.
            if(!TextUtils.isEmpty(detailInfo.getQq_group().trim())){
            ToastUtils.showShortToast("QQ群号码已经复制到剪贴板");
            CommonUtils.copyToClipboard(this, detailInfo.getQq_group());
            }else{
                ToastUtils.showShortToast("创建者还没有添加QQ群");
            }
            break;
        case R.id.share_ay_weixin:
            SocialShare.shareWeixin(this);
            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
            weiXinShareContent.setShareContent(getResources().getString(R.string.share_wenan_describe));
            weiXinShareContent.setTitle(shareTitle + shareAppendText);
            weiXinShareContent.setTargetUrl(shareUrl);
            weiXinShareContent.setShareImage(shareImage);
            shareService.setShareMedia(weiXinShareContent);
            // The library toast is turned off only for the two WEIXIN targets; the other targets
            // leave the config unchanged.
            shareService.getConfig().closeToast();
            shareService.postShare(this, SHARE_MEDIA.WEIXIN, shareListener);
            break;
        case R.id.share_ay_pengyouquan:
            SocialShare.shareWeixinCircle(this);
            CircleShareContent circleShareContent = new CircleShareContent();
            circleShareContent.setShareImage(shareImage);
            circleShareContent.setTargetUrl(shareUrl);
            circleShareContent.setTitle(shareTitle + shareAppendText);
            circleShareContent.setShareContent(getResources().getString(R.string.share_wenan_describe));
            shareService.setShareMedia(circleShareContent);
            shareService.getConfig().closeToast();
            shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            break;
        case R.id.share_ay_qzone:
            SocialShare.shareQZone(this);
            QZoneShareContent qZoneShareContent = new QZoneShareContent();
            // For QZONE and QQ the missing-count suffix goes before the content text, not after
            // the title.
            qZoneShareContent.setShareContent(shareAppendText + getResources().getString(R.string.share_wenan_describe));
            qZoneShareContent.setTargetUrl(shareUrl);
            qZoneShareContent.setTitle(shareTitle);
            qZoneShareContent.setShareImage(shareImage);
            shareService.setShareMedia(qZoneShareContent);
            shareService.postShare(this, SHARE_MEDIA.QZONE, shareListener);
            break;
        case R.id.share_ay_weibo:
            // The SSO handler registered here is the one onActivityResult looks up by request code
            // when the authorization screen returns.
            shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
            SinaShareContent sinaShareContent = new SinaShareContent();
            // This target gets no title or target URL; the remaining count and shareUrl are
            // written straight into the content text.
            sinaShareContent.setShareContent(getResources().getString(R.string.share_wenan_weibo_describe) + "(尚余"
                    + (detailInfo.getTotal_hole_num() - detailInfo.getFinished_hole_num()) + "个名额)" + "  " + shareUrl
                    + "  " + getResources().getString(R.string.share_wenan_describe));
            sinaShareContent.setShareImage(shareImage);
            shareService.setShareMedia(sinaShareContent);
            shareService.postShare(this, SHARE_MEDIA.SINA, shareListener);
            break;
        case R.id.share_ay_qq:
            SocialShare.shareQQ(this);
            QQShareContent qQShareContent = new QQShareContent();
            qQShareContent.setShareContent(shareAppendText + getResources().getString(R.string.share_wenan_describe));
            qQShareContent.setTitle(shareTitle);
            qQShareContent.setShareImage(shareImage);
            qQShareContent.setTargetUrl(shareUrl);
            shareService.setShareMedia(qQShareContent);
            shareService.postShare(this, SHARE_MEDIA.QQ, shareListener);
            break;
        case R.id.share_ay_wenzi_invite:
            // The invite text ends with shareUrl. It is copied to the clipboard and also shown in
            // a confirm dialog.
            String shareWenAnText = "刷脸拼海报，还差"
                    + (detailInfo.getTotal_hole_num() - detailInfo.getFinished_hole_num()) + "个人就完成了，请大家支持一下我~"
                    + shareUrl;
            CommonUtils.copyToClipboard(this, shareWenAnText);
            new InviteConfirmDialog(this, shareWenAnText).show();
            break;
        case R.id.share_ay_cancel:
            slidingDrawer.close();
            break;
        }
    }

    /**
     * 数据展示
     *
     * @param detailInfo
     */
    private void renderDetail(FaceBookPartyInfo detailInfo) {
        int row_num = detailInfo.getRow_num();
        int column_num = detailInfo.getColumn_num();

        // The limit of -1 keeps trailing empty entries, so "5,," splits into three strings and the
        // empty seats at the end are still counted.
        String[] seatInfoStrings = detailInfo.getTemplate_str().split(",", -1);
        // The product is computed as a long so that large row and column counts cannot overflow
        // int and pass the length check. For example, 2 rows by 3 columns need at least 6 entries.
        // This exception is caught in handleCodedResponse.
        if (row_num < 0 || column_num < 0 || (long) row_num * column_num > seatInfoStrings.length) {
            throw new IllegalArgumentException("template size does not match template_str");
        }
        // The surface is sized from the column count before the table is built; the seat width
        // depends on it.
        setupSurface(column_num);

        SeatBean[][] seatTable = new SeatBean[row_num][column_num];
        for (int i = 0; i < row_num; i++) {
            for (int j = 0; j < column_num; j++) {
                SeatBean seatBean = new SeatBean();
                seatBean.row = i;
                seatBean.column = j;

                // Entries are read row by row: in a 3-column grid, seat (1,2) uses index 1*3+2 =
                // 5.
                String seatSign = seatInfoStrings[i * column_num + j];
                if (!TextUtils.isEmpty(seatSign)) {
                    seatBean.choseOrderNum = seatSign;
                    // An empty entry gives status 1, "0" or any value starting with '-' gives
                    // status 2, and any other value gives status 3. In every non-empty case the
                    // raw entry is kept as choseOrderNum.
                    if ("0".equals(seatSign) || seatSign.charAt(0) == '-') {
                        seatBean.status = 2;
                    } else {
                        seatBean.status = 3;
                    }
                } else {
                    seatBean.choseOrderNum = "";
                    seatBean.status = 1;
                }

                seatTable[i][j] = seatBean;
            }
        }

        templateSurfaceView.setShowRuler(false);
        templateSurfaceView.setRowSize(row_num);
        templateSurfaceView.setColumnSize(column_num);
        templateSurfaceView.setSeatTable(seatTable);

        // The background image loads asynchronously through the listener class; the redraw below
        // does not wait for it.
        ImageLoader.getInstance().loadImage(detailInfo.getBg_url(), new AvatarImageLoadListener(this));

        templateSurfaceView.redraw();
    }

    private void setupSurface(int column) {
        // With posterWidth 972 and 6 columns, each seat is 162 px wide.
        float defWidth = posterWidth / column;
        templateSurfaceView.setDefWidth(defWidth);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 1 decodes the seat image at full resolution.
        opts.inSampleSize = 1;

        // 座位图
        InputStream isAlreadyRushSeat = getResources().openRawResource(R.drawable.avatar_preview);
        Bitmap seatBitmap = BitmapFactory.decodeStream(isAlreadyRushSeat, null, opts);
        try {
            // The raw resource stream is closed right after decoding, because only the Bitmap is
            // kept.
            isAlreadyRushSeat.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        templateSurfaceView.setAlreadyRushBitmap(seatBitmap);

        // 缩放比例
        templateSurfaceView.scale = 1.0f;
        // x偏移量
        templateSurfaceView.offsetX = 0;
        // y偏移量
        templateSurfaceView.offsetY = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always leaves result false; every other key goes to the superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open share drawer; only a second press leaves, replacing this
            // screen with the list screen.
            if (slidingDrawer.isOpened()) {
                slidingDrawer.close();
            } else {
                finish();
                FaceBookListActivity.start(this, 0);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void loadDetail() {
        loadingDialog.startLoading();
        String facewritePreviewUrl = "http://poster.example/facewrite/facewrite/getinfo?facewrite_sign="
                + facewriteSign;

        // The same timestamp goes into the signed parameters and into the request, so the two stay
        // consistent.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // A TreeMap keeps the keys sorted, so signParams receives facewrite_sign, timestamp and
        // usersign in that fixed order whatever the insertion order.
        TreeMap<String, String> paramTreeMap = new TreeMap<String, String>();
        paramTreeMap.put(FACEWRITE_SIGN_KEY, facewriteSign);
        paramTreeMap.put("timestamp", timestamp);
        paramTreeMap.put("usersign", GApplication.getInstance().userSign);
        String sign = CommonUtils.signParams(paramTreeMap);
        // The activity itself fills both callback parameters, and the request also carries the
        // timestamp and sign computed above.
        AvatarHeadersRequest avatarHeadersRequest = new AvatarHeadersRequest(this, Request.Method.GET,
                facewritePreviewUrl, this, this, timestamp, sign);
        GApplication.getInstance().getRequestQueue().add(avatarHeadersRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only when a handler is registered for this request code, as happens
        // after the weibo share case sets one.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleCodedResponse(int what, String jsonString) {
        super.handleCodedResponse(what, jsonString);
        try {
            JSONObject jsonResult = JSON.parseObject(jsonString);

            // errno is compared as a string; any other value shows the server's errmsg as a toast.
            if ("0".equals(jsonResult.getString("errno"))) {
                detailInfo = JSON.parseObject(jsonResult.getString("data"), FaceBookPartyInfo.class);

                brushNumText.setText("还差: " + (detailInfo.getTotal_hole_num() - detailInfo.getFinished_hole_num())
                        + " 人");
                // The cast makes the division floating point: 17 finished of 20 gives 0.85, shown
                // as "85.00%".
                float percent = (float) detailInfo.getFinished_hole_num() / (float) detailInfo.getTotal_hole_num();
                DecimalFormat df = new DecimalFormat("#0.00");

                completePercentText.setText("完成度：" + df.format(percent * 100) + "%");
                templateTitleText.setText(detailInfo.getTitle());
                templateDescriptionText.setText(detailInfo.getIntro());
                // The ID is drawn underlined through HTML, marking it as the clickable text that
                // copies the sign.
                tmIdText.setText(Html.fromHtml("<u>ID:" + detailInfo.getFacewrite_sign() + "</u>"));
                if (TextUtils.isEmpty(detailInfo.getQq_group().trim())) {
                    editQqGroupText.setText("QQ群未填写");
                } else {
                    editQqGroupText.setText("QQ群" + detailInfo.getQq_group());
                }

                // When every seat is filled the center block is replaced by the download image;
                // otherwise the reverse.
                if (detailInfo.getFinished_hole_num() == detailInfo.getTotal_hole_num()) {
                    centerLayout.setVisibility(View.GONE);
                    downloadPosterImage.setVisibility(View.VISIBLE);
                } else {
                    downloadPosterImage.setVisibility(View.GONE);
                    centerLayout.setVisibility(View.VISIBLE);
                }

                // Only the party's creator, matched by user sign, sees the edit-text button.
                if (GApplication.getInstance().userSign.equals(detailInfo.getCreate_user_sign())) {
                    editWenziText.setVisibility(View.VISIBLE);
                } else {
                    editWenziText.setVisibility(View.GONE);
                }

                // Rendering happens last, so the texts are already set if the template string
                // fails validation.
                renderDetail(detailInfo);
            } else {
                ToastUtils.showShortToast(jsonResult.getString("errmsg"));
            }
        } catch (Exception e) {
            CommonUtils.showNetworkError();
            e.printStackTrace();
        } finally {
            // The loading dialog is dismissed on every path: success, errno failure or exception.
            loadingDialog.dismissDelayed();
        }
    }

    @Override
    public void onErrorResponse(int what, VolleyError volleyError) {
        super.onErrorResponse(what, volleyError);
        // A transport error only dismisses the dialog here; detailInfo keeps its previous value.
        loadingDialog.dismissDelayed();
    }

    /**
     * Gives the share buttons a shrink on press and a grow on release.
     */
    private class ShareButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(AnimationUtils.loadAnimation(AvatarTemplateDetailActivity.this,
                        R.anim.tween_scale_to_small));
                break;

            case MotionEvent.ACTION_UP:
                v.startAnimation(AnimationUtils.loadAnimation(AvatarTemplateDetailActivity.this,
                        R.anim.tween_scale_to_big));
                break;

            default:
                break;
            }
            // Returning false leaves the event unconsumed, so the click listener set in
            // initListener still fires.
            return false;
        }
    }

}
