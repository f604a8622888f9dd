/*
 * Runs the third-party login, logout and signed requests. authorize sets up the chosen platform,
 * shows loading and starts OAuth. A single LoginListener then drives the remaining steps. logout
 * revokes the grant, and deleteAuthorization blanks the stored user and returns to the login
 * screen. send is the shared path for signed server requests.
 */
package com.renritor.facewriting.util;

import android.content.Context;

import com.android.volley.Response;
import com.renritor.facewriting.ParamsStringRequest;
import com.renritor.facewriting.ThirdPartyLogIn;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.TreeMap;

/**
 * 第三方登录与退出：友盟授权后用平台账号登录服务器，退出时删除授权并清除本地用户信息
 */
public class LoginHelper {
    /**
     * Indexed by the platform number of authorize: 0 weibo, 1 qq, 2 weixin. The enum name is the
     * stored kind of third-party login.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN};
    /**
     * Blanked in deleteAuthorization; the keys stay in the file with empty values.
     */
    private static final String[] USER_KEYS = {"user_sign", "user_third_part_load", "user_name",
            "user_nick_name", "user_picture_url", "user_create_facewrite_num", "user_join_facewrite_num",
            "user_finished_facewrite_num", "user_addhole_facewrite_num"};

    /**
     * platform must be 0, 1 or 2. Any other value reaches the weixin branch and then fails on the
     * PLATFORMS index.
     */
    public static void authorize(UMSocialService socialService, ThirdPartyLogIn activity, int platform,
                                 String facewriteSign, LoadingDialog loadingDialog) {
        if (platform == 0) {
            socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        } else if (platform == 1) {
            SocialShare.shareQQ(activity);
        } else {
            SocialShare.shareWeixin(activity);
        }
        // Loading starts before OAuth; LoginListener dismisses it when a step fails or when entry
        // completes.
        loadingDialog.startLoading();
        socialService.doOauthVerify(activity, PLATFORMS[platform],
                new LoginListener(socialService, activity, PLATFORMS[platform], facewriteSign, loadingDialog));
    }

    public static void logout(UMSocialService socialService, Context context, String platformKind) {
        // platformKind must be a SHARE_MEDIA constant name, as the login step stores with
        // platform.name(); otherwise valueOf throws IllegalArgumentException.
        socialService.deleteOauth(context, SHARE_MEDIA.valueOf(platformKind),
                new ThirdPartyLoginListener(socialService, context, platformKind));
    }

    public static void deleteAuthorization(UMSocialService socialService, Context context, String platformKind) {
        for (String key : USER_KEYS) {
            PreferenceStore.getInstance(context).putString(key, "");
        }
        // An empty userSign is what later signed requests send as usersign.
        GApplication.getInstance().userSign = "";
        GApplication.getInstance().finishAllActivities();
        // The empty sign opens the login screen with no party to join.
        ThirdPartyLogIn.start(context, "");
    }

    /**
     * Adds timestamp and usersign to the params, signs them and queues the request with the signed
     * headers; a POST sends the params as its body.
     */
    static void send(Context context, int method, String url, TreeMap<String, String> params,
                     Response.Listener listener, Response.ErrorListener errorListener) {
        // Milliseconds as text; the same value goes into the signed params and into the request.
        String timestamp = System.currentTimeMillis() + "";
        params.put("timestamp", timestamp);
        // Overwrites any usersign the caller put in, so requests always carry the current user.
        params.put("usersign", GApplication.getInstance().userSign);
        // The params are signed after both additions, so the signature covers them; TreeMap keeps
        // the keys sorted.
        String sign = CommonUtils.signParams(params);
        GApplication.getInstance().getRequestQueue().add(
                new ParamsStringRequest(context, method, url, listener, errorListener, params, timestamp, sign));
    }
}
