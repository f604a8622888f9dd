/*
 * Shows one web page in a full-screen WebView with JavaScript enabled. initView builds the view in
 * code, then initListener starts loading the page and installs DownloadWebClient. The back key
 * steps back through the WebView's history while it can, and only then leaves the activity.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renritor.facewriting.base.BaseActivity;

public class DownLoadActivity extends BaseActivity {

    private WebView webView;
    WebViewClient webViewClient = new DownloadWebClient(this);

    public static void start(Context context) {
        Intent starter = new Intent(context, DownLoadActivity.class);
        context.startActivity(starter);
    }

    private void loadPromoPage() {
        // Any exception from loading is printed and swallowed, leaving the WebView blank instead
        // of closing the activity.
        try {
            webView.loadUrl("http://www.promo.example/index.php?channel=qianggou_bqw");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        // The load starts before the client is set, so the client is installed only after loading
        // has begun.
        loadPromoPage();
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
    }

}
