/*
 * Shares an invite link to five social targets through a Umeng UMSocialService. Each button builds
 * that platform's content object from the same describe string, the same target url and one shared
 * icon image. Most add a title made of the user's nickname and a title string. The content is set
 * on the service and posted with one ShareResultListener. A touch listener on the five platform
 * buttons shrinks a button on press and restores it on release. The party info arrives as an extra
 * and is carried across recreation through the saved state.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.model.FaceBookPartyInfo;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.SocialShare;
import com.renritor.facing.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity implements View.OnTouchListener{

    public static final float SCALE_FACTOR = 1.5f;

    // 控件
    @ViewInject(R.id.share_ay_cancel)
    TextView cancelButton;
    @ViewInject(R.id.share_ay_weixin)
    TextView weixinButton;
    @ViewInject(R.id.share_ay_pengyouquan)
    TextView circleButton;
    @ViewInject(R.id.share_ay_qzone)
    TextView qzoneButton;
    @ViewInject(R.id.share_ay_weibo)
    TextView weiboButton;
    @ViewInject(R.id.share_ay_qq)
    TextView qqButton;

    // 数据源
    UMSocialService shareService ;
    private FaceBookPartyInfo faceBookDetail;
    private String userNickName; //用户昵称
    private UMImage shareImage;
    private SocializeListeners.SnsPostListener postListener;

    public static void start(Context context, FaceBookPartyInfo faceBookDetail) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("faceBookDetailInfo", faceBookDetail);
        context.startActivity(intent);
    }

    /**
     * The service is fetched with the share descriptor, separate from the login descriptor that
     * SettingActivity uses for logout.
     */
    public ShareActivity() {
        super();
        // umeng 分享服务
        shareService= UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void initListener() {

        cancelButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);

        weixinButton.setOnTouchListener(this);
        circleButton.setOnTouchListener(this);
        qzoneButton.setOnTouchListener(this);
        weiboButton.setOnTouchListener(this);
        qqButton.setOnTouchListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("faceBookDetailInfo", faceBookDetail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // On recreation the saved copy is used instead of the launch extra. onSaveInstanceState
        // writes it under the same key.
        if (savedInstanceState == null) {
            faceBookDetail = (FaceBookPartyInfo) getIntent().getSerializableExtra("faceBookDetailInfo");
        } else {
            faceBookDetail = (FaceBookPartyInfo) savedInstanceState.getSerializable("faceBookDetailInfo");
        }

        // Defaults to "", in which case each title is just the title string.
        userNickName = PreferenceStore.getInstance(this).getString("user_nick_name", "");

        // One image built from a drawable resource and reused by all five platforms.
        shareImage = new UMImage(this, R.drawable.link_invite_icon);

        postListener = new ShareResultListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_ay_weixin:
                SocialShare.shareWeixin(this);
                WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
                weiXinShareContent.setShareContent(getResources().getString(R.string.share_wenan_describe));
                weiXinShareContent.setTitle(userNickName + getResources().getString(R.string.share_wenan_title));
                weiXinShareContent.setTargetUrl("http://app.example/wap/share.html/");
                weiXinShareContent.setShareImage(shareImage);
                // The content set here replaces any earlier one on the shared service, so each
                // post carries only the content built in its own case.
                shareService.setShareMedia(weiXinShareContent);
                // Only the WeChat and WeChat Moments cases call closeToast before posting; the
                // others leave the service config unchanged.
                shareService.getConfig().closeToast();
                shareService.postShare(this, SHARE_MEDIA.WEIXIN, postListener);
                break;

            case R.id.share_ay_pengyouquan:
                SocialShare.shareWeixinCircle(this);
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareImage(shareImage);
                circleMedia.setTargetUrl("http://app.example/wap/share.html/");
                circleMedia.setTitle(userNickName + getResources().getString(R.string.share_wenan_title));
                circleMedia.setShareContent(getResources().getString(R.string.share_wenan_describe));
                shareService.setShareMedia(circleMedia);
                shareService.getConfig().closeToast();
                shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
                break;

            case R.id.share_ay_qzone:
                SocialShare.shareQZone(this);
                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setShareContent(getResources().getString(R.string.share_wenan_describe));
                qzone.setTargetUrl("http://app.example/wap/share.html/");
                qzone.setTitle(userNickName + getResources().getString(R.string.share_wenan_title));
                qzone.setShareImage(shareImage);
                shareService.setShareMedia(qzone);
                shareService.postShare(this, SHARE_MEDIA.QZONE, postListener);
                break;

            case R.id.share_ay_weibo:
                // Weibo gets a new SinaSsoHandler on every tap, so its authorization result can be
                // found through getSsoHandler in onActivityResult. The Weibo text joins the Weibo
                // describe string, two spaces, the link with a trailing "/", two spaces and the
                // general describe string. It sets no title or separate target url.
                shareService.getConfig().setSsoHandler(new SinaSsoHandler());
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setShareContent(getResources().getString(R.string.share_wenan_weibo_describe) + "  " + "http://app.example/wap/share.html" + "/" +"  "+ getResources().getString(R.string.share_wenan_describe));
                sinaShareContent.setShareImage(shareImage);
                shareService.setShareMedia(sinaShareContent);
                shareService.postShare(this, SHARE_MEDIA.SINA, postListener);
                break;

            case R.id.share_ay_qq:
                SocialShare.shareQQ(this);
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(getResources().getString(R.string.share_wenan_describe));
                qqShareContent.setTitle(userNickName + getResources().getString(R.string.share_wenan_title));
                qqShareContent.setShareImage(shareImage);
                qqShareContent.setTargetUrl("http://app.example/wap/share.html/");
                shareService.setShareMedia(qqShareContent);
                shareService.postShare(this, SHARE_MEDIA.QQ, postListener);
                break;

            case R.id.share_ay_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 把授权结果交给对应的 SSO handler
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode,  resultCode,  data);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions, such as a cancelled gesture, start no animation.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            Animation tweenScaleToSmall= AnimationUtils.loadAnimation(ShareActivity.this,R.anim.tween_scale_to_small);
            v.startAnimation(tweenScaleToSmall);
            break;

        case MotionEvent.ACTION_UP:

            Animation tweenScaleToBig=AnimationUtils.loadAnimation(ShareActivity.this,R.anim.tween_scale_to_big);
            v.startAnimation(tweenScaleToBig);
            break;

          }
        // Returning false leaves the event unconsumed, so the click listener on the same button
        // still fires after the press animation.
        return false;
    }
}
