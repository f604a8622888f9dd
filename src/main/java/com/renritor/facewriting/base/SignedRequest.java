/*
 * String request that adds the user sign, a timestamp and a precomputed signature as HTTP headers;
 * the listener receives the reply body as a String.
 */
package com.renritor.facewriting.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;
import java.util.TreeMap;

class SignedRequest extends StringRequest {
    private final String timestamp;
    private final String signature;

    SignedRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener
            , String timestamp, String signature) {
        super(method, url, listener, errorListener);
        this.timestamp = timestamp;
        this.signature = signature;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a fresh map on each call, in place of the default headers; the user sign is read
        // from the application at send time and is not captured at construction.
        Map<String,String> params = new TreeMap<>();
        params.put("usersign", GApplication.getInstance().userSign);
        params.put("timestamp", timestamp);
        params.put("sign",signature);
        return params;
    }
}
