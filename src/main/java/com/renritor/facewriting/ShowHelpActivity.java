/*
 * Screen that fills itself with a single WebView and loads one fixed help article; the back key
 * steps back through the WebView's history before it leaves the activity.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renritor.facewriting.base.BaseActivity;

public class ShowHelpActivity extends BaseActivity {

	private WebView webView;

	public static void start(Context context) {
		Intent intent = new Intent(context, ShowHelpActivity.class);
		context.startActivity(intent);
	}

	private void loadArticle() {
		try {
			webView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxNzYwMDMyNw==&mid=208425197&idx=1&sn=11ca42f11bed670deff7d3233fe0b9d7&scene=18#rd");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity only once the WebView has no earlier page to return to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initView() {
		webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The WebView is built in code instead of from a layout, and it becomes the whole content
		// view; onKeyDown and loadArticle both use this field.
		setContentView(webView);
	}

	@Override
	protected void initListener() {
		// The article load starts from initListener, and initData is left empty.
		loadArticle();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
	}
}
