/*
 * Login screen whose three buttons each start a third-party authorization through
 * LoginHelper.authorize. Each passes a platform index (0, 1 or 2), the sign received at launch and
 * a shared LoadingDialog. The sign comes from the intent on first start and from saved state after
 * recreation, and onSaveInstanceState writes it back. onActivityResult hands results to the SSO
 * handler that matches the request code. Two back presses within three seconds close all
 * activities, and the buttons dim while pressed.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.LoginHelper;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;
import com.umeng.socialize.controller.UMSocialService;

public class ThirdPartyLogIn extends BaseActivity implements View.OnTouchListener {

	@ViewInject(R.id.third_party_log_in_ay_weibo)
	LinearLayout weiboLayout;
	@ViewInject(R.id.third_party_log_in_ay_qq)
	LinearLayout qqLayout;
	@ViewInject(R.id.third_party_log_in_ay_weixin)
	LinearLayout weixinLayout;

	/**
	 * Social service for the login controller, created in initData; onClick and onActivityResult
	 * both use it.
	 */
	private UMSocialService socialService;
	/**
	 * Time of the last back press that showed the exit hint; the starting value 0 means the first
	 * press always shows it.
	 */
	private long lastExitClickTime = 0;
	/**
	 * Handed on to LoginHelper.authorize and kept across recreation under the key facewriteSign.
	 */
	private String sign;

	/**
	 * 外部请使用这个静态方法启动
	 * 
	 * @param context
	 * @param sign
	 */
	public static void start(Context context, String sign) {
		Intent intent = new Intent(context, ThirdPartyLogIn.class);
		// This key must match the one read in initData and saved in onSaveInstanceState.
		intent.putExtra("facewriteSign", sign);
		context.startActivity(intent);
	}

	private LoadingDialog loadingDialog;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("facewriteSign", sign);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		// The analytics event is logged for every click, including ids the switch ignores.
		com.umeng.analytics.MobclickAgent.onEvent(this, "app_login");
		switch (v.getId()) {
		case R.id.third_party_log_in_ay_weibo:
			LoginHelper.authorize(socialService, this, 0, sign, loadingDialog);
			break;
		case R.id.third_party_log_in_ay_qq:
			LoginHelper.authorize(socialService, this, 1, sign, loadingDialog);
			break;
		case R.id.third_party_log_in_ay_weixin:
			// The weixin option needs that package installed; if it is missing, only a toast is
			// shown and no authorization starts.
			if (!CommonUtils.isAppInstalled(this, "com.tencent.mm")) {
				ToastUtils.showShortToast("启动微信失败！你都不用这个的吗？");
			} else {
				LoginHelper.authorize(socialService, this, 2, sign, loadingDialog);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_third_party_log_in);
	}

	@Override
	protected void initListener() {
		weiboLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);

		// The touch listeners only change alpha and return false, so the click listeners set above
		// still fire.
		weiboLayout.setOnTouchListener(this);
		qqLayout.setOnTouchListener(this);
		weixinLayout.setOnTouchListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Saved state is used in preference to the launching intent when the activity is
		// recreated.
		if (savedInstanceState != null) {
			sign = savedInstanceState.getString("facewriteSign");
		} else {
			sign = getIntent().getStringExtra("facewriteSign");
		}

		// loadingDialog and socialService must exist before any click, because onClick passes both
		// to LoginHelper.
		loadingDialog = new LoadingDialog(this);
		socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by requestCode; when none matches, the result is ignored.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Example: presses at 10,000 ms and 12,500 ms are 2,500 apart, under 3000, so the
			// second press closes all activities; a gap of 3,500 would only show the hint again.
			if ((currentTime - lastExitClickTime) > 3000) {
				ToastUtils.showShortToast("再按一次退出程序");
				lastExitClickTime = currentTime;
				// Returning without calling super keeps the activity open on the first press.
				return false;
			}
			// After finishAllActivities, super still receives the back key.
			GApplication.getInstance().finishAllActivities();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Dims the pressed button to 60% opacity, and ACTION_UP restores it to full opacity.
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
			v.setAlpha(1.0f);
			break;
		default:
			break;
		}

		// Returning false leaves the event to the click handling.
		return false;
	}

}
