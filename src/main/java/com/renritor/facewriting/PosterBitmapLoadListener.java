/*
 * Image-loading listener for a freshly downloaded poster. On success it logs the poster_download
 * analytics event and sets the bitmap as the bottom layer of posterImageView in the parent
 * callback's activity. On failure it shows a toast.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renritor.facewriting.util.ToastUtils;

class PosterBitmapLoadListener extends SimpleImageLoadingListener {
	final PosterDownloadCallback parent;

	PosterBitmapLoadListener(PosterDownloadCallback posterDownloadCallback) {
		this.parent = posterDownloadCallback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		com.umeng.analytics.MobclickAgent.onEvent(parent.activity, "poster_download");
		parent.activity.posterImageView.setBottomBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Only a toast is shown; the layout visibility already set by PosterDownloadCallback is
		// left as it is.
		ToastUtils.showShortToast("未知错误-未获得图片");
	}
}
