/*
 * Handles the server reply to SetImageActivity's upload of the cropped picture. It writes the
 * returned sign into the activity's shared pictureId field, then moves the activity to panel 1. A
 * parse failure and a transport failure both end in the same network error toast.
 */
package com.renritor.facewriting;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;

/**
 * Upload of the cropped picture: the returned picture_sign becomes pictureId, and the preview panel
 * shows the crop, ready for confirm.
 */
class AvatarUploadCallback extends RequestCallBack<String> {
	final SetImageActivity activity;

	AvatarUploadCallback(SetImageActivity setImageActivity) {
		this.activity = setImageActivity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject responseObject = JSON.parseObject(responseInfo.result);
			// errno is compared as text; a missing errno never equals "0", so it takes the errmsg
			// branch.
			if ("0".equals(responseObject.getString("errno"))) {
				// A missing data object throws here and lands in the catch, so pictureId is only
				// set on a complete reply.
				activity.pictureId = responseObject.getJSONObject("data").getIntValue("picture_sign");
				// The preview shows the crop view's current image, so it must still hold the
				// uploaded crop when the reply arrives.
				activity.showImage.setImageBitmap(activity.cropView.getCropImage());
				activity.showImage.setVisibility(View.VISIBLE);
				activity.showPanel(1);
			} else {
				ToastUtils.showShortToast(responseObject.getString("errmsg"));
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		CommonUtils.showNetworkError();
	}
}
