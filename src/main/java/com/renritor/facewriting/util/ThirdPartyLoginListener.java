/*
 * Receives the result of a social-platform client call and, only on status 200, hands the same
 * service, context and platform kind to LoginHelper.deleteAuthorization; start events and other
 * statuses are ignored.
 */
package com.renritor.facewriting.util;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 友盟社会化组件回调，状态码为 200 时交给 LoginHelper 继续处理
 */
class ThirdPartyLoginListener implements SocializeListeners.SocializeClientListener {

    private final UMSocialService socialService;
    private final Context context;
    private final String platformKind;

    ThirdPartyLoginListener(UMSocialService socialService, Context context, String platformKind) {
        this.socialService = socialService;
        this.context = context;
        this.platformKind = platformKind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {
        if (status == 200) {
            LoginHelper.deleteAuthorization(socialService, context, platformKind);
        }
    }
}
