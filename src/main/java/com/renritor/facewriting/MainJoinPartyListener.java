package com.renritor.facewriting;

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
	final MainActivity activity;
	private final String facewriteSign;

	MainJoinPartyListener(MainActivity mainActivity, String facewriteSign) {
		this.activity = mainActivity;
		this.facewriteSign = facewriteSign;
	}

	@Override
	public void onResponse(int requestId, String response) {
		try {
			JSONObject responseObject = JSON.parseObject(response);
			if ("0".equals(responseObject.getString("errno"))) {
				MobclickAgent.onEvent(activity, "join_party");
				AvatarTemplateDetailActivity.startDetail(activity, facewriteSign);
			} else {
				ToastUtils.showShortToast(activity.getResources().getString(R.string.main_ay_join_not_find));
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
