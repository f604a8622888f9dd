/*
 * Callback for poster shares. It shows a toast when a share starts. On status code 200, it records
 * a "poster_share" analytics event tagged with the platform and shows a success toast. It reads
 * the activity through the dialog's package-private field, so it must stay in the dialog's
 * package.
 */
package com.renritor.facewriting.dialog;

import com.renritor.facewriting.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePosterResultListener  implements SocializeListeners.SnsPostListener {
	final SharePosterDialog dialog;

	SharePosterResultListener(SharePosterDialog sharePosterDialog) {
		dialog = sharePosterDialog;
	}

	@Override
	public void onStart() {
		ToastUtils.showShortToast("开始分享");
	}

	@Override
	public void onComplete(SHARE_MEDIA media, int stCode, com.umeng.socialize.bean.SocializeEntity socialcEntity) {
		// Any other status code ends here with no toast and no event. A platform outside the five
		// listed still gets the success toast but no analytics event.
		if (stCode == 200) {
			switch (media) {
			case SINA:
				com.umeng.analytics.MobclickAgent.onEvent(dialog.activity, "poster_share", "sina");
				break;
			case QZONE:
				com.umeng.analytics.MobclickAgent.onEvent(dialog.activity, "poster_share", "q_zone");
				break;
			case QQ:
				com.umeng.analytics.MobclickAgent.onEvent(dialog.activity, "poster_share", "qq");
				break;
			case WEIXIN:
				com.umeng.analytics.MobclickAgent.onEvent(dialog.activity, "poster_share", "weixin");
				break;
			case WEIXIN_CIRCLE:
				com.umeng.analytics.MobclickAgent.onEvent(dialog.activity, "poster_share", "weixin_circle");
				break;
			default:
				break;
			}
			ToastUtils.showShortToast("分享成功");
		}
	}
}
