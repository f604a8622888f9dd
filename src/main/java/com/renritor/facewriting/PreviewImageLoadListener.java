/*
 * Receives the background image loaded for PreviewBackgroundActivity and hands it to its surface
 * view.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded background under the preview's seats and redraws it.
 */
class PreviewImageLoadListener extends SimpleImageLoadingListener {
	final PreviewBackgroundActivity activity;

	PreviewImageLoadListener(PreviewBackgroundActivity previewBackgroundActivity) {
		this.activity = previewBackgroundActivity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// redraw follows the set call, so the seats are drawn over the new bitmap without waiting
		// for another event.
		activity.surfaceView.setBackgroundBitmap(loadedImage);
		activity.surfaceView.redraw();
	}
}
