/*
 * Sends text to the server as a Volley string request. The caller builds the TreeMap of fields and
 * the timestamp and sign up front. The request returns them when Volley asks for the body fields
 * and the headers.
 */
package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request for saving text. It sends params as form fields and signed headers built from timestamp
 * and sign.
 */
class WenZiRequest extends StringRequest
{
	
	final EditWenZiActivity activity;
	
	private final TreeMap params;
	private final String timestamp;
	private final String sign;
	
	WenZiRequest(EditWenZiActivity _activity , int method , String url , Response.Listener listener , Response.ErrorListener errorListener , TreeMap params , String timestamp , String sign)
	{
		super(method , url , listener , errorListener);
		this.activity = _activity;
		this.params = params;
		this.timestamp = timestamp;
		this.sign = sign;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError
	{
		// The TreeMap is returned as given, so all its keys and values must be Strings. Its sorted
		// key order is the order the fields are encoded in.
		return params;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// The signature headers are rebuilt from the stored timestamp and sign each time Volley
		// asks for them.
		return CommonUtils.buildSignParams(timestamp, sign);
	}
	
}
