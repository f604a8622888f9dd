package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;

/**
 * Same signed headers as ParamsStringRequest, built from timestamp and sign when Volley asks,
 * but sends no body params.
 */
class HeaderStringRequest extends StringRequest {
	final Object activity;
	private final String timestamp;
	private final String sign;

	HeaderStringRequest(Object activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, String timestamp, String sign) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.timestamp = timestamp;
		this.sign = sign;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return CommonUtils.buildSignParams(timestamp, sign);
	}
}
