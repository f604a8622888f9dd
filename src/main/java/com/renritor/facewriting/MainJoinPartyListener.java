package com.renritor.facewriting;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Reply to the party lookup from the home screen's ID field: a known party opens its detail page,
 * otherwise a toast says it was not found.
 */
class MainJoinPartyListener implements Response.Listener<String> {
	final Activity activity;
	private final String facewriteSign;

	MainJoinPartyListener(Activity activity, String facewriteSign) {
		this.activity = activity;
		this.facewriteSign = facewriteSign;
	}

	@Override
	public void onResponse(int requestId, String response) {
		openParty(response);
	}

	/**
	 * @return true when the party was found and its detail page started
	 */
	final boolean openParty(String response) {
		try {
			JSONObject responseObject = JSON.parseObject(response);
			if ("0".equals(responseObject.getString("errno"))) {
				MobclickAgent.onEvent(activity, "join_party");
				AvatarTemplateDetailActivity.startDetail(activity, facewriteSign);
				return true;
			}
			ToastUtils.showShortToast(activity.getResources().getString(R.string.main_ay_join_not_find));
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onResponse(String response) {
	}
}
