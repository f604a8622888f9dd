/*
 * Image-loading listener used when the poster is read from the saved file; it only sets the loaded
 * bitmap as posterImageView's bottom layer, with no analytics event and no failure override.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PosterCacheLoadListener extends SimpleImageLoadingListener {
	final PosterDownloadCallback parent;

	PosterCacheLoadListener(PosterDownloadCallback posterDownloadCallback) {
		this.parent = posterDownloadCallback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		parent.activity.posterImageView.setBottomBitmap(loadedImage);
	}
}
