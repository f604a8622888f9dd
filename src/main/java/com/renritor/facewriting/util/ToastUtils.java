/*
 * Shows messages through two cached Toast instances, one default and one centered, reusing each so
 * a new message replaces the shown text instead of queuing another toast.
 */
package com.renritor.facewriting.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.renritor.facewriting.base.GApplication;

/**
 * 复用同一个 Toast 实例显示提示
 */
public class ToastUtils {

    private static Toast toast = null;
    private static Toast centerToast = null;

    /**
     * Context and duration apply only when the shared toast is first created; later calls change
     * just the text, so a long toast after a short one still shows short.
     */
    public static void showToast(String text, Context context, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showCenterToast(String text) {
        if (centerToast == null) {
            centerToast = Toast.makeText(GApplication.getInstance(), text, Toast.LENGTH_SHORT);
            centerToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            centerToast.setText(text);
        }
        centerToast.show();
    }

    public static void showShortToast(String text) {
        showToast(text, GApplication.getInstance(), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        showToast(text, GApplication.getInstance(), Toast.LENGTH_LONG);
    }

}
