package com.renritor.facewriting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Reply to the party lookup of a launch link: a known party opens its detail page, anything else
 * goes to the home screen, as a failed request does. The splash screen closes either way.
 */
class JoinPartyLoadListener implements Response.Listener<String> {
	final LoadScreenActivity activity;
	private final String facewriteSign;

	JoinPartyLoadListener(LoadScreenActivity loadScreenActivity, String facewriteSign) {
		this.activity = loadScreenActivity;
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
				MainActivity.start(activity);
			}
		} catch (Exception e) {
			CommonUtils.showNetworkError();
			MainActivity.start(activity);
			e.printStackTrace();
		}
		activity.finish();
	}

	@Override
	public void onResponse(String response) {
	}
}
