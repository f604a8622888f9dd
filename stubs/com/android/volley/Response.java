/*
 * Stands in for com.android.volley.Response of the Volley fork the app was built with: its
 * listeners also have the forms with the request id (set by Request.setmRequestId), and those are
 * the ones the fork calls. Written from the app's listeners.
 */
package com.android.volley;

public class Response {

    public interface Listener<T> {

        /** Not called by the fork. */
        default void onResponse(T response) {
        }

        /** Called on the main thread with the request's id and the parsed body. */
        default void onResponse(int requestId, T response) {
            onResponse(response);
        }
    }

    public interface ErrorListener {

        /** Not called by the fork. */
        default void onErrorResponse(VolleyError error) {
        }

        /** Called on the main thread with the request's id and the error. */
        default void onErrorResponse(int requestId, VolleyError error) {
            onErrorResponse(error);
        }
    }
}
