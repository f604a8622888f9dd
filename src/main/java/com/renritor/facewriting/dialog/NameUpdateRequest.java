/*
 * Volley string request that sends the signed nickname parameters as the form body and repeats
 * usersign, timestamp and sign as headers. params, timestamp and sign come from the caller, which
 * computed the sign over params.
 */
package com.renritor.facewriting.dialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.base.GApplication;

import java.util.Map;
import java.util.TreeMap;

class NameUpdateRequest extends StringRequest {
	
	private final TreeMap params;
	private final String timestamp;
	private final String sign;
	
	final ChangeNameDialog dialog;
	
	NameUpdateRequest(ChangeNameDialog dialog,int method,String url,Response.Listener listener,Response.ErrorListener errorListener,TreeMap params,String timestamp,String sign){
		super(method, url, listener, errorListener);
		this.dialog = dialog;
		this.params = params;
		this.timestamp = timestamp;
		this.sign = sign;
		
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The caller's TreeMap is returned as the body map, with its keys in sorted order.
		return params;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new TreeMap<String, String>();
		headers.put("usersign", GApplication.getInstance().userSign);
		headers.put("timestamp", timestamp);
		headers.put("sign", sign);
		return headers;
	}
}
