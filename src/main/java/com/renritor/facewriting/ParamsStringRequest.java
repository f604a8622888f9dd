/*
 * Volley string request that sends the given params as its form body and adds signed headers,
 * which CommonUtils.buildSignParams builds from the timestamp and sign captured at construction.
 */
package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;
import java.util.TreeMap;

public class ParamsStringRequest extends StringRequest {
	final Object activity;
	/**
	 * A raw TreeMap, so entries are kept in key order; getParams returns it as is.
	 */
	private final TreeMap params;
	private final String timestamp;
	private final String sign;

	public ParamsStringRequest(Object activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, TreeMap params, String timestamp, String sign) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.params = params;
		this.timestamp = timestamp;
		this.sign = sign;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Headers come from the timestamp and sign fixed at construction, not from the moment the
		// request is sent.
		return CommonUtils.buildSignParams(timestamp, sign);
	}
}
