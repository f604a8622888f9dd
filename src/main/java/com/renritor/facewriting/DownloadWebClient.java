/*
 * Turns URL loads that reach shouldOverrideUrlLoading into downloads: the URL is handed to
 * DownloadService instead of being opened in the WebView. The owning DownLoadActivity supplies the
 * Context that starts the service. The other WebViewClient callbacks have empty bodies, so page,
 * resource, error and HTTP-auth events are ignored.
 */
package com.renritor.facewriting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renritor.facewriting.model.DownAppBean;
import com.renritor.facewriting.service.DownloadService;

class DownloadWebClient extends WebViewClient {
	
	final DownLoadActivity activity;
	
	DownloadWebClient(DownLoadActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		startDownload(url);
		// Returning true tells the WebView the URL was handled here, so it does not navigate to
		// it.
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
			String host, String realm) {
		
	}

	/**
	 * Packs the URL under "url" and a DownAppBean with a fixed package name and display name under
	 * "dAppInfo", then starts the service with that intent.
	 */
	private void startDownload(String downloadUrl){
		DownAppBean dAppInfo = new DownAppBean();
		Intent downIntent = new Intent(activity, DownloadService.class);
		downIntent.putExtra("url", downloadUrl);
		dAppInfo.setmPackageName("com.renritor.android");
		dAppInfo.setAppName("抢抢购物助手");
		downIntent.putExtra("dAppInfo", dAppInfo);
		activity.startService(downIntent);
	}
	
}
