/*
 * Chains the steps of a third-party login in one object. OAuth completion asks the platform for
 * the user profile. A 200 profile is posted to the login API with this same object as reply and
 * error handler. On success the user is saved and enter either opens the home screen or looks up
 * the pending party. Every failure path dismisses the shared loading dialog and shows a network
 * error or the server errmsg.
 */
package com.renritor.facewriting.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.facewriting.MainActivity;
import com.renritor.facewriting.ThirdPartyLogIn;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.renritor.facewriting.model.UserSummaryBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.TreeMap;

/**
 * 第三方登录各步的回调：授权完成后读取平台用户信息，再登录服务器，保存用户后进入主页或加入待加入的聚会
 */
class LoginListener implements SocializeListeners.UMAuthListener, SocializeListeners.UMDataListener,
        Response.Listener, Response.ErrorListener {

    private final UMSocialService socialService;
    private final ThirdPartyLogIn activity;
    private final SHARE_MEDIA platform;
    private final String facewriteSign;
    private final LoadingDialog loadingDialog;

    LoginListener(UMSocialService socialService, ThirdPartyLogIn activity, SHARE_MEDIA platform,
                  String facewriteSign, LoadingDialog loadingDialog) {
        this.socialService = socialService;
        this.activity = activity;
        this.platform = platform;
        this.facewriteSign = facewriteSign;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA media) {
        // Passes this as the data listener, so the profile arrives in onComplete(int, Map).
        socialService.getPlatformInfo(activity, media, this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // A failed or empty profile is treated like a network error: the dialog closes and a toast
        // is shown.
        if (status != 200 || info == null) {
            onErrorResponse(status, null);
            return;
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("platform", platform.name());
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        params.put("uid", String.valueOf(info.get("uid")));
        params.put("nick_name", String.valueOf(info.get("screen_name")));
        params.put("head_picture_url", String.valueOf(info.get("profile_image_url")));
        // this handles both the reply and the error of the login request.
        LoginHelper.send(activity, Request.Method.POST, "http://api.example/facewrite/user/login", params, this, this);
    }

    @Override
    public void onResponse(int code, Object content) {
        // The queue delivers the body as an Object, and it is read here as the response text.
        String response = (String) content;
        Logger.info("DevTest", response);
        try {
            JSONObject obj = JSON.parseObject(response);
            if ("0".equals(obj.getString("errno"))) {
                // The platform name is stored with the user, and logout later turns it back into a
                // SHARE_MEDIA.
                CommonUtils.saveUserInfo(JSON.parseObject(obj.getString("data"), UserSummaryBean.class), platform.name());
                enter();
            } else {
                // The dialog stays up on success, because enter may still make another request.
                loadingDialog.dismissDelayed();
                ToastUtils.showShortToast(obj.getString("errmsg"));
            }
        } catch (Exception e) {
            // A reply that cannot be parsed is handled like a transport error.
            onErrorResponse(code, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object content) {
    }

    /**
     * Without a party to join the home screen opens; otherwise the party is looked up and
     * JoinPartyListener opens it.
     */
    private void enter() {
        // A null or empty sign means no pending party.
        if (TextUtils.isEmpty(facewriteSign)) {
            loadingDialog.dismissDelayed();
            MainActivity.start(activity);
            activity.finish();
            return;
        }
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("facewrite_sign", facewriteSign);
        // The sign is sent both URL-encoded in the query and in the signed params. The dialog goes
        // to JoinPartyListener, which handles the rest.
        LoginHelper.send(activity, Request.Method.GET,
                "http://api.example/facewrite/facewrite/getinfo?facewrite_sign=" + Uri.encode(facewriteSign), params,
                new JoinPartyListener(loadingDialog, activity, facewriteSign), new JoinPartyErrorListener(activity));
    }

    @Override
    public void onErrorResponse(int code, VolleyError error) {
        // code and error are unused, so the callers above can pass a status and null.
        loadingDialog.dismissDelayed();
        CommonUtils.showNetworkError();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
