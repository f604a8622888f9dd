/*
 * Stands in for xUtils 2's HttpHandler: runs one request over HttpURLConnection (so the JVM's proxy
 * settings apply) and reports start, progress, success or failure to the RequestCallBack on the
 * main looper. With params it posts them as multipart/form-data and succeeds with the reply body;
 * with a target file it downloads into it and succeeds with the file.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HttpHandler<T> implements Runnable {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callBack;

    public HttpHandler(String method, String url, RequestParams params, File target, boolean autoResume,
            boolean autoRename, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        mainHandler.post(callBack::onStart);
        // Each request is tried once, unlike xUtils 2's HttpUtils, which retries requests that
        // fail with some IO errors (three times by default).
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            ResponseInfo<T> info = new ResponseInfo<>((T) (target == null ? upload(connection) : download(connection)));
            mainHandler.post(() -> callBack.onSuccess(info));
        } catch (HttpException e) {
            mainHandler.post(() -> callBack.onFailure(e, e.getMessage()));
        } catch (IOException e) {
            mainHandler.post(() -> callBack.onFailure(new HttpException(e), e.toString()));
        }
    }

    private String upload(HttpURLConnection connection) throws IOException, HttpException {
        String boundary = "----xutils" + System.nanoTime();
        List<Object> body = new ArrayList<>();
        for (Object[] part : params.bodyParams) {
            boolean isFile = part[1] instanceof File;
            body.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\""
                    + (isFile ? "; filename=\"" + ((File) part[1]).getName() + "\"\r\nContent-Type: " + part[2]
                            : "\r\nContent-Type: text/plain; charset=UTF-8") + "\r\n\r\n"));
            body.add(isFile ? part[1] : bytes((String) part[1]));
            body.add(bytes("\r\n"));
        }
        body.add(bytes("--" + boundary + "--\r\n"));
        long total = 0;
        for (Object item : body) {
            total += item instanceof File ? ((File) item).length() : ((byte[]) item).length;
        }
        for (String[] header : params.headers) {
            connection.addRequestProperty(header[0], header[1]);
        }
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(total);
        try (OutputStream out = connection.getOutputStream()) {
            long current = 0;
            for (Object item : body) {
                current = copy(item instanceof File ? new FileInputStream((File) item)
                        : new ByteArrayInputStream((byte[]) item), out, total, current, true);
            }
        }
        checkStatus(connection);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        return reply.toString("UTF-8");
    }

    private File download(HttpURLConnection connection) throws IOException, HttpException {
        long existing = autoResume && target.isFile() ? target.length() : 0;
        if (existing > 0) {
            connection.setRequestProperty("Range", "bytes=" + existing + "-");
        }
        checkStatus(connection);
        boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        long current = append ? existing : 0;
        target.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target, append)) {
            copy(connection.getInputStream(), out, current + connection.getContentLengthLong(), current, false);
        }
        String disposition = connection.getHeaderField("Content-Disposition");
        int at = disposition == null ? -1 : disposition.indexOf("filename=");
        if (autoRename && at >= 0) {
            File named = new File(target.getAbsoluteFile().getParentFile(),
                    disposition.substring(at + 9).split(";")[0].replace("\"", "").trim());
            if (target.renameTo(named)) {
                return named;
            }
        }
        return target;
    }

    /** Any status of 300 or more (416: the file is already complete) fails with that status. */
    private static void checkStatus(HttpURLConnection connection) throws IOException, HttpException {
        int status = connection.getResponseCode();
        if (status >= 300) {
            throw new HttpException(status, "HTTP " + status);
        }
    }

    private long copy(InputStream in, OutputStream out, long total, long current, boolean isUploading)
            throws IOException {
        try (InputStream source = in) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                long done = current += n;
                // Progress is posted after every buffer of up to 8192 bytes, unlike xUtils 2,
                // whose RequestCallBack calls onLoading at most once per its rate (one second by
                // default).
                mainHandler.post(() -> callBack.onLoading(total, done, isUploading));
            }
        }
        return current;
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
