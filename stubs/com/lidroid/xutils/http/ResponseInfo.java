/*
 * Stands in for xUtils 2's ResponseInfo: the result handed to RequestCallBack.onSuccess (the reply
 * body as a String for send, the target File for download).
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
