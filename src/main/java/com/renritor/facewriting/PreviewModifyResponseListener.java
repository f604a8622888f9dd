/*
 * Handles the reply to a background change on PreviewBackgroundActivity. Only errno "0" closes the
 * activity; the user stays on the preview for a server error or an unreadable reply.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;

/**
 * Reply to facewrite/updatebg: on success the preview closes, otherwise errmsg is shown.
 */
class PreviewModifyResponseListener implements Response.Listener<String> {
	final PreviewBackgroundActivity activity;

	PreviewModifyResponseListener(PreviewBackgroundActivity previewBackgroundActivity) {
		this.activity = previewBackgroundActivity;
	}

	@Override
	public void onResponse(int requestId, String response) {
		try {
			JSONObject responseObject = JSON.parseObject(response);
			if ("0".equals(responseObject.getString("errno"))) {
				activity.finish();
			} else {
				ToastUtils.showShortToast(responseObject.getString("errmsg"));
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}

	/**
	 * Empty; all handling is in the form taking a request id.
	 */
	@Override
	public void onResponse(String response) {
	}
}
