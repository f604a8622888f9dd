/*
 * Stands in for com.android.volley.AuthFailureError, which getHeaders()/getParams() may throw.
 */
package com.android.volley;

public class AuthFailureError extends VolleyError {
}
