/*
 * Dialog that shares one saved poster image to Weibo, QQ, WeChat or WeChat Moments through the
 * Umeng social service supplied by the caller. On first creation it builds its views, then wraps
 * the poster file in a UMImage. It also creates one SharePosterResultListener that every share
 * reuses. Each share tap builds content for its platform around that same image, sets it on the
 * service and posts it. The four share buttons shrink while pressed and grow back on release.
 */
package com.renritor.facewriting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.SocialShare;
import com.renritor.facing.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享海报对话框
 * 
 */
public class SharePosterDialog extends Dialog implements OnClickListener,
		OnTouchListener {
	/** Activity引用 */
	Activity activity;
	/** 统一的第三方运营商引用 */
	UMSocialService socialService;
	/** 新浪按钮 */
	TextView weiboButton;
	/** 腾讯QQ按钮 */
	TextView qqButton;
	/** 分享到朋友按钮 */
	TextView weixinButton;
	/** 分享到朋友圈按钮 */
	TextView weixinCircleButton;
	/** 关闭按钮 */
	ImageView closeButton;
	/** 背景 */
	LinearLayout shareLayout;

	/**
	 * Built in loadShareImage during onCreate. Clicks are handled only after onCreate returns, so
	 * this is set before any share button can act.
	 */
	private UMImage shareImage;
	/** 海报文件名称 */
	private String posterPath;
	/** 分享监听 */
	private SocializeListeners.SnsPostListener shareListener;

	public SharePosterDialog(Activity activity, String posterPath,
			UMSocialService socialService) {
		super(activity, R.style.GeneralCustomDialog);
		this.activity = activity;
		this.posterPath = posterPath;
		this.socialService = socialService;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_poster);
		initViews();

		loadShareImage();
	}



	/**
	 * The listener keeps this dialog so it can reach the activity for analytics after a successful
	 * share. The image path is the poster directory, a slash, then posterPath; for example,
	 * "a.png" gives POSTER_DIR + "/a.png".
	 */
	private void loadShareImage() {
		shareListener = new SharePosterResultListener(this);
		shareImage = new UMImage(getContext(), Constants.POSTER_DIR + "/"
				+ posterPath);
	}

	private void initViews() {
		weiboButton = (TextView) findViewById(R.id.dialog_share_weibo);
		qqButton = (TextView) findViewById(R.id.dialog_share_qq_friend);
		weixinButton = (TextView) findViewById(R.id.dialog_share_weixin);
		weixinCircleButton = (TextView) findViewById(R.id.dialog_share_pengyouquan);
		closeButton=(ImageView) findViewById(R.id.dialog_share_close);
		shareLayout =(LinearLayout) findViewById(R.id.dialog_share);
		// The share panel is 80% of the stored window width; for example, (int)(0.8 * 1080) = 864
		// pixels.
		shareLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (0.8*GApplication.getInstance().windowWidth), LayoutParams.WRAP_CONTENT));
		

		weixinButton.setOnClickListener(this);
		weixinCircleButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The close button has a click listener but no touch listener, so it does not animate.
		weiboButton.setOnTouchListener(this);
		qqButton.setOnTouchListener(this);
		weixinButton.setOnTouchListener(this);
		weixinCircleButton.setOnTouchListener(this);		
	}

	@Override
	public void onClick(View v) {
		// Each share case sets new media on the service right before postShare, so each post sends
		// the content built for its own platform.
		switch (v.getId()) {
		case R.id.dialog_share_weixin:
			SocialShare.shareWeixin(activity);
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareImage(shareImage);
			socialService.setShareMedia(weixinContent);
			// Both WeChat cases turn off the service's own toast before posting. The QQ and Weibo
			// cases leave that setting as it is.
			socialService.getConfig().closeToast();
			socialService.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
			break;

		case R.id.dialog_share_pengyouquan:
			SocialShare.shareWeixinCircle(activity);
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareImage(shareImage);
			socialService.setShareMedia(circleMedia);
			socialService.getConfig().closeToast();
			socialService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
			break;
		case R.id.dialog_share_qq_friend:
			SocialShare.shareQQ(activity);
			QQShareContent qqMedia = new QQShareContent();
			qqMedia.setShareImage( shareImage);
			socialService.setShareMedia(qqMedia);
			socialService.postShare( activity, SHARE_MEDIA.QQ,
					shareListener);
			break;

		case R.id.dialog_share_weibo:
			// Weibo registers a Sina SSO handler on the service config before posting. It is the
			// only case that adds text, taken from a string resource, next to the image.
			socialService.getConfig().setSsoHandler(new SinaSsoHandler());
			SinaShareContent weiboPic = new SinaShareContent();
			weiboPic.setShareContent(getContext().getResources().getString(
					R.string.share_wenan_weibo_poster));
			weiboPic.setShareImage(shareImage);
			socialService.setShareMedia(weiboPic);
			socialService.postShare( activity, SHARE_MEDIA.SINA,
					shareListener);
			break;
			
		case R.id.dialog_share_close:
			dismiss();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Animation downAnimation = AnimationUtils.loadAnimation(
					getContext(), R.anim.tween_scale_to_small);
			v.startAnimation(downAnimation);
			break;

		case MotionEvent.ACTION_UP:
			Animation upAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.tween_scale_to_big);
			v.startAnimation(upAnimation);
			break;
		}
		return false;
	}
	

}
