/*
 * Runs a three-stage poster screen: a prompt offering a download, a progress view while the poster
 * downloads, and a poster view with save, share and high-definition actions. start puts party info
 * into the intent. initData reads that info back, from the intent or from the saved state after
 * recreation. It picks the poster URL, falling back to a fixed address when the info has none, and
 * hashes the URL into the local file name. onClick moves between stages and hands download results
 * to a callback holding this activity. The share dialog and onActivityResult share the social
 * service created in initData.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.HighDefinitionPosterDialog;
import com.renritor.facewriting.dialog.SharePosterDialog;
import com.renritor.facewriting.model.FaceBookPartyInfo;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.view.TouchImageView;
import com.renritor.facing.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Acts as touch listener only to dim the two prompt buttons while they are pressed.
 */
public class DownloadPosterActivity extends BaseActivity implements View.OnTouchListener {
    @ViewInject(R.id.download_poster_ay1_cancel)
    TextView cancelView;
    @ViewInject(R.id.download_poster_ay1_download_now)
    TextView downloadNowView;
    @ViewInject(R.id.download_poster_ay1)
    LinearLayout promptLayout;
    @ViewInject(R.id.download_poster_ay2)
    LinearLayout progressLayout;
    @ViewInject(R.id.download_poster_ay3)
    RelativeLayout posterLayout;
    @ViewInject(R.id.download_poster_ay1_content)
    LinearLayout contentLayout;

    @ViewInject(R.id.download_poster_ay2_progressbar)
    ProgressBar progressBar;

    @ViewInject(R.id.download_poster_ay3_touchview)
    TouchImageView posterImageView;
    @ViewInject(R.id.download_poster_ay3_close)
    ImageView closeView;
    @ViewInject(R.id.download_poster_ay3_save_in_album)
    TextView saveInAlbumView;
    @ViewInject(R.id.download_poster_ay3_share_picture_to_friend)
    TextView shareToFriendView;
    @ViewInject(R.id.download_poster_ay3_get_high_definition)
    TextView highDefinitionView;

    /**
     * Built in initData to decode at full ARGB_8888 quality without caching bitmaps in memory.
     */
    DisplayImageOptions imageOptions;
    private FaceBookPartyInfo detailInfo;
    private String postUrl;
    private UMSocialService shareService;
    /**
     * Stays null until the download button is pressed, then holds the target file path.
     */
    String savePath;
    private String imageName;
    /**
     * Used only when the party info carries an empty or null share poster URL.
     */
    private final String defaultUrl = "http://img3.100bt.com/upload/ttq/20130119/1358591899442.jpg";

    /**
     * The info is sent as a Serializable extra under the same key that initData and
     * onSaveInstanceState use.
     */
    public static void start(Context context, FaceBookPartyInfo info) {
        Intent intent = new Intent(context, DownloadPosterActivity.class);
        intent.putExtra("faceBookDetailInfo", info);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_download_poster);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this);
        downloadNowView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        saveInAlbumView.setOnClickListener(this);
        shareToFriendView.setOnClickListener(this);
        highDefinitionView.setOnClickListener(this);
        downloadNowView.setOnTouchListener(this);
        cancelView.setOnTouchListener(this);

        // Sizes the prompt content to five sixths of the window width, e.g. 1080 px gives 900 px.
        contentLayout.setLayoutParams(
                new LinearLayout.LayoutParams(GApplication.getInstance().windowWidth * 5 / 6
                        , LinearLayout.LayoutParams.WRAP_CONTENT));

        // Only the prompt stage is visible at first; the other stages are revealed as the download
        // proceeds.
        promptLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        posterLayout.setVisibility(View.GONE);

        closeView.setImageDrawable(
                CommonUtils.getScaledDrawable(R.drawable.icon_close, this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        if (savedInstanceState == null) {
            detailInfo = (FaceBookPartyInfo) getIntent().getSerializableExtra("faceBookDetailInfo");
        } else {
            detailInfo = (FaceBookPartyInfo) savedInstanceState.getSerializable("faceBookDetailInfo");
        }
        if (TextUtils.isEmpty(detailInfo.getShare_post_url())) {
            postUrl = defaultUrl;
        } else {
            postUrl = detailInfo.getShare_post_url();
        }
        // Hashing the URL gives one fixed file name per poster, so a repeat download targets the
        // same path and can resume; the share dialog reuses this name.
        imageName = CommonUtils.md5(postUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the key read in initData, or the info is lost when the activity is recreated.
        outState.putSerializable("faceBookDetailInfo", detailInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_poster_ay1_cancel:
                finish();
                break;
            case R.id.download_poster_ay1_download_now:
                promptLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                HttpUtils downloader = new HttpUtils();
                // For example, a URL hashing to "ab12" is saved as POSTER_DIR/ab12.png.
                savePath = Constants.POSTER_DIR + "/" + imageName + ".png";
                // Resume an interrupted download and rename if the target already exists
                downloader.download(postUrl, savePath, true, true, new PosterDownloadCallback(DownloadPosterActivity.this));
                break;
            case R.id.download_poster_ay3_close:
                finish();
                break;
            case R.id.download_poster_ay3_save_in_album:
                saveToAlbum();
                break;
            case R.id.download_poster_ay3_share_picture_to_friend:
                // The dialog receives only the file name plus extension, matching the name the
                // download writes.
                new SharePosterDialog(this, imageName + ".png", shareService).show();
                break;
            case R.id.download_poster_ay3_get_high_definition:
                new HighDefinitionPosterDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Saving runs as an asynchronous task, so the UI thread is not blocked while the file is
     * copied.
     */
    private void saveToAlbum() {
        SavePosterTask saveTask = new SavePosterTask(this);
        saveTask.execute();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
                v.setAlpha(1f);
                break;
        }

        // Returning false leaves the event unconsumed, so the click listener still fires;
        // returning true would suppress onClick for these buttons.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass SSO authorization results on to the share handler
        UMSsoHandler ssoHandler = shareService.getConfig()
                .getSsoHandler(requestCode);
        // A request code that no share handler claims yields null, and the result is then ignored
        // here.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
