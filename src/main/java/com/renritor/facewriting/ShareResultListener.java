/*
 * Share callback that shows a toast when sharing starts and, on success, records an analytics
 * event tagged with the platform and shows a success toast.
 */
package com.renritor.facewriting;

import com.renritor.facewriting.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener
        implements
        SocializeListeners.SnsPostListener {
    /**
     * Any activity may be passed; it is only used as the context for analytics events.
     */
    final android.app.Activity activity;

    ShareResultListener(
            android.app.Activity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onStart() {
        ToastUtils.showShortToast("\u5f00\u59cb\u5206\u4eab");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int errCode, SocializeEntity entity) {
        // Only errCode 200 counts as success; any other code ends with no event and no toast.
        if (errCode == 200) {
            // Five platforms have their own label; any other platform skips the event but still
            // gets the success toast.
            switch (platform) {
                case SINA:
                    MobclickAgent.onEvent(this.activity, "invitation_share", "sina");
                    break;
                case QZONE:
                    MobclickAgent.onEvent(this.activity, "invitation_share", "q_zone");
                    break;
                case QQ:
                    MobclickAgent.onEvent(this.activity, "invitation_share", "qq");
                    break;
                case WEIXIN:
                    MobclickAgent.onEvent(this.activity, "invitation_share", "weixin");
                    break;
                case WEIXIN_CIRCLE:
                    MobclickAgent.onEvent(this.activity, "invitation_share",
                            "weixin_circle");
                    break;
            }
            ToastUtils.showShortToast("\u5206\u4eab\u6210\u529f");
        }
    }
}
