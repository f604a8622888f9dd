/*
 * Error handler for the party lookup made after a third-party login. It reports a network error,
 * opens the home screen and closes the login screen.
 */
package com.renritor.facewriting.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.facewriting.MainActivity;
import com.renritor.facewriting.ThirdPartyLogIn;

/**
 * 请求出错时提示错误并回到主页
 */
class JoinPartyErrorListener implements Response.ErrorListener{

    private final Context context;

    JoinPartyErrorListener(Context context) {
        this.context = context;
    }

    /**
     * Empty; only the form with a code acts.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onErrorResponse(int code, VolleyError volleyError) {
        // context must be a ThirdPartyLogIn, or the cast below throws after the home screen has
        // been started.
        CommonUtils.showNetworkError();
        MainActivity.start(context);
        ((ThirdPartyLogIn) context).finish();
    }
}
