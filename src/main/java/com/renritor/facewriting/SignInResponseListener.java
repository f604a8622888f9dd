/*
 * Volley listener for a sign-in request on the seat at row and column. The int-taking onResponse
 * parses the reply. On failure it toasts and fetches the template's position info again. On
 * success it reads user_name and head_picture_url, logs an analytics event, toasts according to
 * the mode and marks the seat in seatTable as STATUS_CACHE_ADD_AVATAR with the cached name and
 * portrait URL. The single-argument onResponse does nothing.
 */
package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.ToastUtils;

class SignInResponseListener implements Response.Listener<String> {
	final EditTemplateAvatarActivity activity;
	private final int actionType;
	private final int row;
	private final int column;

	SignInResponseListener(EditTemplateAvatarActivity editTemplateAvatarActivity, int actionType, int row, int column) {
		this.activity = editTemplateAvatarActivity;
		this.actionType = actionType;
		this.row = row;
		this.column = column;
	}

	@Override
	public void onResponse(int requestId, String response) {
		handleSignResponse(requestId, response);
	}

	@Override
	public void onResponse(String response) {
		onRawResponse(response);
	}

	public void onRawResponse(String response) {
	}

	public void handleSignResponse(int requestId, String response) {
		Logger.info("DevTest", response);
		try {
			JSONObject responseObject = JSON.parseObject(response);
			if (!"0".equals(responseObject.getString("errno"))) {
				ToastUtils.showShortToast("签到失败(有可能该位置已被占用)");

				// Position info is fetched again after a refused sign-in, so the seat grid is
				// refreshed from the server.
				activity.requestPositionInfo(activity.templateId, false);
			} else {
				String data = responseObject.getString("data");
				// data is parsed once for each field; a missing key gives null.
				String name = JSON.parseObject(data).getString("user_name");
				String portraitUrl = JSON.parseObject(data).getString("head_picture_url");

				com.umeng.analytics.MobclickAgent.onEvent(activity, "party_check_num");
				if (actionType == EditTemplateAvatarActivity.MODE_RANDOM) {
					// In MODE_RANDOM a null user_name is shown as 路人 in the toast.
					ToastUtils.showShortToast("成功拉来一个叫\"" + (name == null ? "路人" : name) + "\"的");
				} else {
					// Only a self sign-in stores the current user's sign on the seat; a random
					// entrant leaves cache_usersign untouched.
					activity.seatTable[row][column].cache_usersign = GApplication.getInstance().userSign;
					ToastUtils.showShortToast("签到成功");
				}

				// row and column come from the request, not from the current selection, so
				// clearing the selection first does not change which seat is updated.
				activity.clearSelection();
				activity.seatTable[row][column].status = SeatBean.STATUS_CACHE_ADD_AVATAR;
				activity.seatTable[row][column].cache_name = name;
				activity.seatTable[row][column].cache_url = portraitUrl;
			}
		} catch (Exception e) {
			// Any exception, such as malformed data or an index outside seatTable, is shown as a
			// network error.
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
	}
}
