/*
 * Volley string request for the choose-background screen whose only change to StringRequest is
 * that its headers come from CommonUtils.buildSignParams.
 */
package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;

/**
 * String request that signs every send with the timestamp and sign fixed at construction.
 */
class ChooseBGHeadersRequest extends StringRequest {
    final ChooseBGActivity activity;
    private final String timestamp;
    private final String sign;

    ChooseBGHeadersRequest(ChooseBGActivity bgActivity, int method,
            String url, Response.Listener listner, Response.ErrorListener errorListner,
            String timestamp, String sign) {
        super(method, url, listner, errorListner);
        activity = bgActivity;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return CommonUtils.buildSignParams(this.timestamp, this.sign);
    }
}
