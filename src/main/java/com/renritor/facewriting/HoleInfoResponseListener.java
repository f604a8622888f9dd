/*
 * Volley listener for a hole and seat info reply. The int-taking onResponse parses the JSON. When
 * errno is "0", it replaces the activity's faceBook with the data field parsed as
 * FaceBookSeatInfo, clears the selection and hands the new info to onHoleReceive. Otherwise it
 * toasts errmsg. The single-argument onResponse does nothing.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.model.FaceBookSeatInfo;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.ToastUtils;

/**
 * Handles a hole-info reply; initUI is passed through unchanged to onHoleReceive.
 */
class HoleInfoResponseListener implements Response.Listener<String> {
	final EditTemplateAvatarActivity activity;
	private final boolean initUI;

	HoleInfoResponseListener(EditTemplateAvatarActivity editTemplateAvatarActivity, boolean initUI) {
		this.activity = editTemplateAvatarActivity;
		this.initUI = initUI;
	}

	@Override
	public void onResponse(int requestId, String response) {
		handleHoleInfoResponse(requestId, response);
	}

	@Override
	public void onResponse(String response) {
		onRawResponse(response);
	}

	public void onRawResponse(String response) {
	}

	public void handleHoleInfoResponse(int requestId, String response) {
		Logger.info("DevTest", response);
		try {
			JSONObject responseObject = JSON.parseObject(response);
			// errno is compared as a string, so a missing errno (null) also counts as an error and
			// its errmsg is toasted.
			if (!"0".equals(responseObject.getString("errno"))) {
				ToastUtils.showShortToast(responseObject.getString("errmsg"));
			} else {
				activity.faceBook = JSON.parseObject(responseObject.getString("data"), FaceBookSeatInfo.class);
				// The selection is cleared before onHoleReceive runs on the freshly parsed
				// faceBook.
				activity.clearSelection();
				activity.onHoleReceive(activity.faceBook, initUI);
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}
}
