package com.renritor.facewriting;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renritor.facewriting.util.CommonUtils;

import java.util.Map;

/**
 * String request that signs every send with the user sign and timestamp fixed at construction.
 */
class ChooseBGHeadersRequest extends StringRequest {
    final ChooseBGActivity activity;
    private final String userSign;
    private final String timestamp;

    ChooseBGHeadersRequest(ChooseBGActivity bgActivity, int method,
            String url, Response.Listener listner, Response.ErrorListener errorListner,
            String userSign, String timeStamp) {
        super(method, url, listner, errorListner);
        activity = bgActivity;
        this.userSign = userSign;
        timestamp = timeStamp;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return CommonUtils.buildSignParams(this.userSign, this.timestamp);
    }
}
