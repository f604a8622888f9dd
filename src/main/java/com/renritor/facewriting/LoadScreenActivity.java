/*
 * Splash screen that draws a decoded background bitmap, reports launch analytics and starts a
 * version check on a background thread. loadFaceBookInfo fetches one face-writing entry with a
 * signed GET whose result goes to JoinPartyLoadListener. Any request error sends the user to
 * MainActivity and closes this screen. The background bitmap is recycled in onDestroy.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.BitmapLoader;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facing.R;

import java.util.TreeMap;

public class LoadScreenActivity extends BaseActivity {

	static final int SPLASH_FLAG = 1;

	@ViewInject(R.id.loading_screen_ay)
	LinearLayout rootLayout;

	boolean versionUnchanged = true;

	Handler handler = new LoadScreenHandler(this);

	private Bitmap background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 友盟统计
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
		com.umeng.analytics.MobclickAgent.setDebugMode(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计事件
		com.umeng.analytics.MobclickAgent.onEvent(this, "app_launch");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_loadscreen);
	}

	@Override
	protected void initListener() {
		// Decoded as ARGB_8888 and kept in a field so onDestroy can recycle it.
		background = BitmapLoader.decodeResourceBitmap(R.drawable.loading_ay_bg, Bitmap.Config.ARGB_8888);
		Drawable drawable = BitmapLoader.createDrawable(background);
		rootLayout.setBackgroundDrawable(drawable);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		startLoading();
	}

	/**
	 * 在子线程中执行启动任务
	 */
	private void startLoading() {
		// LoadScreenVersionCheck runs on a new thread, off the UI thread, and is given this
		// activity.
		new Thread(new LoadScreenVersionCheck(this)).start();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 回收背景图片
		if (background != null && !background.isRecycled()) {
			background.recycle();
		}
	}

	@Override
	public void onErrorResponse(int requestCode, VolleyError error) {
		super.onErrorResponse(requestCode, error);

		// Any failed request made with this activity as error listener falls back to MainActivity
		// and closes the splash.
		MainActivity.start(LoadScreenActivity.this);
		this.finish();
	}

	/**
	 * 加载刷脸活动详情
	 * 
	 * @param facewrite_sign
	 */
	final void loadFaceBookInfo(String facewrite_sign) {
		// 签名需要的值
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", facewrite_sign);
		String param_time_stamp = System.currentTimeMillis() + "";
		params.put("timestamp", param_time_stamp);
		String param_usersign = GApplication.getInstance().userSign;
		params.put("usersign", param_usersign);

		String sign = CommonUtils.signParams(params);

		// Only facewrite_sign goes in the query, URI-encoded; the timestamp and user sign are
		// covered by the signature, and the timestamp is also passed to the request.
		String url = "http://api.example/facewrite/facewrite/getinfo" + "?facewrite_sign=" + Uri.encode(facewrite_sign) + "";
		HeaderStringRequest request = new HeaderStringRequest(this, Method.GET, url, new JoinPartyLoadListener(this, facewrite_sign), this, param_time_stamp,
				sign);

		GApplication.getInstance().getRequestQueue().add(request);
	}
}
