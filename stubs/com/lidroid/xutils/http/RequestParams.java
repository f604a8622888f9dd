/*
 * Stands in for xUtils 2's RequestParams: request headers plus the text and file parts of a
 * multipart/form-data body.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    final List<String[]> headers = new ArrayList<>();
    /** {name, String value or File, mime type of a file} in the order added. */
    final List<Object[]> bodyParams = new ArrayList<>();

    public void addHeader(String name, String value) {
        headers.add(new String[] {name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[] {name, value, null});
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        bodyParams.add(new Object[] {key, file, mimeType});
    }
}
