package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.d.d;

/**
 * Used on the 416 cache path; unlike PosterBitmapLoadListener it only sets the bitmap and defines
 * no failure handling.
 */
class PosterCacheLoadListener extends d {
	final PosterDownloadCallback parent;

	PosterCacheLoadListener(PosterDownloadCallback posterDownloadCallback) {
		this.parent = posterDownloadCallback;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage, LoadedFrom from) {
		parent.activity.posterImageView.setBottomBitmap(loadedImage);
	}
}
