/*
 * Stands in for xUtils 2's HttpUtils: starts a multipart upload or a resumable download on a
 * background thread (HttpHandler does the work).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        return start(new HttpHandler<>(method.name(), url, params, null, false, false, callBack));
    }

    /**
     * Downloads url into target. With autoResume an existing target is continued with a Range
     * request (a 416 reply, a complete file, reaches onFailure); with autoRename the file takes the
     * name of the reply's Content-Disposition, if any.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        return start(new HttpHandler<>("GET", url, null, new File(target), autoResume, autoRename, callback));
    }

    private static <T> HttpHandler<T> start(HttpHandler<T> handler) {
        Thread thread = new Thread(handler, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
        return handler;
    }
}
