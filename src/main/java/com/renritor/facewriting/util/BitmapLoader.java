/*
 * Decodes drawable resources and wraps bitmaps in drawables, using the application instance's
 * Resources so that callers need no Context.
 */
package com.renritor.facewriting.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renritor.facewriting.base.GApplication;

/**
 * 从应用资源解码图片，不需要传入 Context
 */
public class BitmapLoader {

    public static Bitmap decodeResourceBitmap(int resId, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The config is a preference; the decoder may still pick another config.
        options.inPreferredConfig = config;
        // Returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(GApplication.getInstance().getResources(), resId, options);
    }

    public static Drawable createDrawable(Bitmap bitmap) {
        // Passing Resources lets the drawable take the display density into account.
        return new BitmapDrawable(GApplication.getInstance().getResources(), bitmap);
    }
}
