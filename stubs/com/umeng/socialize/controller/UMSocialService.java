package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's UMSocialService. No platform is reached: a share is logged
 * and reported as started and done (status 200); sign-in answers with an account made from the
 * platform's name; removing a sign-in succeeds. Callbacks run on the main looper.
 */
public class UMSocialService {
    private final String descriptor;
    private BaseShareContent shareMedia;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        Log.i(descriptor, "share to " + platform + ": " + shareMedia);
        post(() -> {
            listener.onStart();
            listener.onComplete(platform, 200, new SocializeEntity());
        });
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        Bundle value = new Bundle();
        value.putString("uid", uid(platform));
        post(() -> {
            listener.onStart(platform);
            listener.onComplete(value, platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        String name = platform.name().toLowerCase();
        Map<String, Object> info = new HashMap<>();
        info.put("uid", uid(platform));
        info.put("screen_name", name + "_user");
        info.put("profile_image_url", "http://app.example/avatar/" + name + ".png");
        post(() -> {
            listener.onStart();
            listener.onComplete(200, info);
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        post(() -> {
            listener.onStart();
            listener.onComplete(200, new SocializeEntity());
        });
    }

    /**
     * The uid is fixed for each platform, so QQ always gives "qq_10001" and every sign-in through
     * one platform names the same account, whereas the real SDK returns the signed-in user's own
     * id.
     */
    private static String uid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "_10001";
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
