package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;

/**
 * Same signed headers as ParamsStringRequest, built from apiKey and apiSecret when Volley asks,
 * but sends no body params.
 */
class HeaderStringRequest extends StringRequest {
	final Object activity;
	private final String apiKey;
	private final String apiSecret;

	HeaderStringRequest(Object editTemplateAvatarActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, String apiKey, String apiSecret) {
		super(method, url, listener, errorListener);
		this.activity = editTemplateAvatarActivity;
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return CommonUtils.buildSignParams(apiKey, apiSecret);
	}
}
