/*
 * Volley error listener that ignores both forms of error callback, for requests whose failures
 * need no handling.
 */
package com.renritor.facewriting.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onErrorResponse(int requestId, VolleyError error) {

    }
}
