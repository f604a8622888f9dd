/*
 * Thin wrapper over android.util.Log with a default tag.
 */
package com.renritor.facewriting.util;

import android.util.Log;

import com.renritor.facewriting.base.GApplication;

/**
 * 日志输出，info 只在 GApplication.DEBUG 时输出
 */
public class Logger {
    private static final String TAG = "FaceWriting";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (GApplication.DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        // Unlike info, errors are logged regardless of DEBUG.
        Log.e(TAG, String.valueOf(msg));
    }
}
