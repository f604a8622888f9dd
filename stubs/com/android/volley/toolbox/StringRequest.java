/*
 * Stands in for com.android.volley.toolbox.StringRequest of the Volley fork the app was built
 * with: the body as a String (charset from Content-Type, UTF-8 otherwise), handed to the
 * listener's onResponse(requestId, body).
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected String parseNetworkResponse(NetworkResponse response) throws UnsupportedEncodingException {
        String type = response.headers.get("Content-Type");
        int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        String charset = at < 0 ? "UTF-8" : type.substring(at + 8).split(";")[0].replace("\"", "").trim();
        return new String(response.data, charset);
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(getmRequestId(), response);
        }
    }
}
