/*
 * Image-loader callback that hands a finished bitmap to the detail screen's template surface view
 * and has it draw again.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarImageLoadListener extends SimpleImageLoadingListener {
    final AvatarTemplateDetailActivity activity;

    AvatarImageLoadListener(
            AvatarTemplateDetailActivity detailActivity) {
        activity = detailActivity;
    }

    // Called once the background image has been loaded
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.templateSurfaceView.setBackgroundBitmap(bitmap);
        // Redraw comes after the set so the drawing uses the newly loaded bitmap; failure and
        // cancel callbacks keep SimpleImageLoadingListener's empty defaults.
        activity.templateSurfaceView.redraw();
    }
}
