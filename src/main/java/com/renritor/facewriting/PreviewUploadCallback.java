/*
 * Tracks the upload of a user's own background for PreviewBackgroundActivity. During the upload it
 * reports progress; when the upload ends it either passes the picture sign to submitCreateParty or
 * ends the submission. It shares the activity's waitDialog and submitting flag.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;

/**
 * Upload of the user's own background: progress goes to waitDialog, and the returned
 * picture_sign is used to create the party.
 */
class PreviewUploadCallback extends RequestCallBack<String> {
	final PreviewBackgroundActivity activity;

	PreviewUploadCallback(PreviewBackgroundActivity previewBackgroundActivity) {
		this.activity = previewBackgroundActivity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// The callback supplies total before current, and updateProgress takes them in the
		// opposite order.
		activity.waitDialog.updateProgress(current, total);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog closes on every reply, before parsing, so a parse error cannot leave it on
		// screen.
		activity.waitDialog.dismiss();
		try {
			JSONObject responseObject = JSON.parseObject(responseInfo.result);
			if ("0".equals(responseObject.getString("errno"))) {
				// Returns without clearing submitting, because the submission goes on with the
				// create request.
				activity.submitCreateParty(responseObject.getJSONObject("data").getString("picture_sign"));
				return;
			}
			ToastUtils.showShortToast(responseObject.getString("errmsg"));
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
		// Reached after an error reply or an exception; clearing the flag lets the user submit
		// again.
		activity.submitting = false;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.waitDialog.dismiss();
		// A transport failure ends the submission the same way as a bad reply.
		activity.submitting = false;
		CommonUtils.showNetworkError();
	}
}
