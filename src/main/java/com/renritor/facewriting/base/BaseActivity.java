/*
 * Base for the app's activities: onCreate registers each activity with the application and then
 * runs a fixed setup order that subclasses fill in. Pause and resume are reported to the analytics
 * agent. The class also acts as Volley success and error listener, casting each response body to
 * String and routing it to hooks that subclasses can override.
 */
package com.renritor.facewriting.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.ViewUtils;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener,
        Response.ErrorListener, Response.Listener {
    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void onResponse(int requestId, Object responseObj) {
        // The cast assumes the request delivers a String body, as a StringRequest does; any other
        // type throws ClassCastException here.
        handleCodedResponse(requestId, (String) responseObj);
    }

    @Override
    public void onErrorResponse(int requestId, VolleyError error) {
        // Errors on requests that carry an id show the shared network-error message, while the
        // id-less variant below ignores errors.
        CommonUtils.showNetworkError();
    }

    @Override
    public void onResponse(Object responseObj) {
        handleResponse((String) responseObj);
    }

    public void handleResponse(String response) {

    }

    /**
     * By default this only logs the body; subclasses override it to parse replies for a given
     * request id.
     */
    public void handleCodedResponse(int requestId, String response) {
        Logger.info("DevTest", response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    protected void onPreCreate() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy, so the application's list holds only
        // activities that are not yet destroyed.
        GApplication.getInstance().registerActivity(this);
        onPreCreate();

        // initView runs before ViewUtils.inject, so a layout set there is in place when annotated
        // fields are bound; listeners and data come after, once the views exist.
        initView();
        ViewUtils.inject(this);
        initListener();

        initData(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        GApplication.getInstance().unregisterActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

}
