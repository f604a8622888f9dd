/*
 * Handles the reply that creates a party from PreviewBackgroundActivity. It starts the detail page
 * for the returned sign and closes the preview. Failures leave the preview open so the user can
 * generate again.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;

/**
 * Reply to facewrite/create: the new party's facewrite_sign opens its detail page. Any reply ends
 * the submission, so the generate button works again.
 */
class PreviewSignResponseListener implements Response.Listener<String> {
	final PreviewBackgroundActivity activity;

	PreviewSignResponseListener(PreviewBackgroundActivity previewBackgroundActivity) {
		this.activity = previewBackgroundActivity;
	}

	@Override
	public void onResponse(int requestId, String response) {
		// Cleared before parsing, so an exception below cannot leave the activity stuck in the
		// submitting state.
		activity.submitting = false;
		activity.loadingDialog.dismissDelayed();
		try {
			JSONObject responseObject = JSON.parseObject(response);
			if ("0".equals(responseObject.getString("errno"))) {
				// A reply without a data object throws here, so neither the detail page nor finish
				// is reached.
				AvatarTemplateDetailActivity.startDetail(activity,
						responseObject.getJSONObject("data").getString("facewrite_sign"));
				// The preview finishes after the detail activity is started, so the detail page
				// replaces it.
				activity.finish();
			} else {
				ToastUtils.showShortToast(responseObject.getString("errmsg"));
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
	}
}
