/*
 * Stands in for com.android.volley.RequestQueue of the Volley fork the app was built with: each
 * added request runs over HttpURLConnection on its own background thread (so the JVM's proxy
 * settings apply) and its result is delivered on the main looper.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RequestQueue {
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    /**
     * In this stub add() starts each request at once on a new thread, with no cache or retry; in
     * Volley, add() only queues the request and dispatch needs start().
     */
    public <T> Request<T> add(final Request<T> request) {
        Thread thread = new Thread(() -> {
            try {
                NetworkResponse response = perform(request);
                // Every status outside 200–299 becomes a plain VolleyError here, where Volley
                // throws subclasses such as ServerError.
                if (response.statusCode < 200 || response.statusCode > 299) {
                    throw new VolleyError(response);
                }
                T result = request.parseNetworkResponse(response);
                mDelivery.post(() -> request.deliverResponse(result));
            } catch (VolleyError e) {
                mDelivery.post(() -> request.deliverError(e));
            } catch (Exception e) {
                mDelivery.post(() -> request.deliverError(new VolleyError(e)));
            }
        }, "Volley");
        thread.setDaemon(true);
        thread.start();
        return request;
    }

    private static NetworkResponse perform(Request<?> request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.getMethod() == Request.Method.POST) {
            connection.setRequestMethod("POST");
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
        }
        int status = connection.getResponseCode();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            if (in != null) {
                in.transferTo(data);
            }
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                headers.put(field.getKey(), field.getValue().get(0));
            }
        }
        connection.disconnect();
        return new NetworkResponse(status, data.toByteArray(), headers);
    }
}
