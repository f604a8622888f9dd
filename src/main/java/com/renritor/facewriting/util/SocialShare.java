/*
 * Each static method builds one Umeng SSO handler for the given activity from the fixed app id and
 * its secret or key, and registers it with addToSocialSDK. The class keeps no state of its own, so
 * each call makes and registers a new handler.
 */
package com.renritor.facewriting.util;

import android.app.Activity;

import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Registers the Umeng handler of one platform for the sharing activity, right before its content
 * is posted. The ids are placeholders, not real platform keys.
 */
public class SocialShare {
    private static final String WEIXIN_APP_ID = "weixin-app-id-placeholder";
    private static final String WEIXIN_APP_SECRET = "weixin-app-secret-placeholder";
    private static final String QQ_APP_ID = "qq-app-id-placeholder";
    private static final String QQ_APP_KEY = "qq-app-key-placeholder";

    public static void shareWeixin(Activity activity) {
        new UMWXHandler(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET).addToSocialSDK();
    }

    public static void shareWeixinCircle(Activity activity) {
        UMWXHandler circleHandler = new UMWXHandler(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        // This flag is the only difference from shareWeixin, and it is set before the handler is
        // registered.
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
    }

    public static void shareQQ(Activity activity) {
        new UMQQSsoHandler(activity, QQ_APP_ID, QQ_APP_KEY).addToSocialSDK();
    }

    public static void shareQZone(Activity activity) {
        // QZone uses the same QQ id and key as shareQQ, so the two QQ handlers change together.
        new QZoneSsoHandler(activity, QQ_APP_ID, QQ_APP_KEY).addToSocialSDK();
    }
}
