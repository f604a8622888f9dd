package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;

/**
 * List request that sends no form fields. It carries only the url and signed headers built from
 * timestamp and sign.
 */
class FaceBookListRequest extends StringRequest
{
	
	final FaceBookListActivity activity;
	
	private final String timestamp;
	private final String sign;
	
	FaceBookListRequest(FaceBookListActivity _activity , int method , String url , Response.Listener listener , Response.ErrorListener errorListener , String timestamp , String sign)
	{
		super(method , url , listener , errorListener);
		this.activity = _activity;
		this.timestamp = timestamp;
		this.sign = sign;
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		return CommonUtils.buildSignParams(timestamp, sign);
	}
	
}
