/*
 * Download callback for the poster file that drives DownloadPosterActivity's views. Progress
 * updates move progressBar. Success swaps progressLayout for posterLayout and loads the downloaded
 * file through ImageLoader with PosterBitmapLoadListener. A 416 failure is treated as a copy
 * already at savePath and is loaded with PosterCacheLoadListener; other failures show promptLayout
 * and a network error.
 */
package com.renritor.facewriting;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;

import java.io.File;

class PosterDownloadCallback extends RequestCallBack<File> {
	final DownloadPosterActivity activity;

	PosterDownloadCallback(DownloadPosterActivity downloadPosterActivity) {
		this.activity = downloadPosterActivity;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
		activity.posterLayout.setVisibility(View.VISIBLE);
		activity.progressLayout.setVisibility(View.GONE);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage("file://" + responseInfo.result.getPath(),
				activity.imageOptions, new PosterBitmapLoadListener(this));
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 416 is HTTP Range Not Satisfiable; here it leads to showing the file already at savePath
		// instead of an error.
		if (error.getExceptionCode() == 416) {
			activity.posterLayout.setVisibility(View.VISIBLE);
			activity.progressLayout.setVisibility(View.GONE);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage("file://" + activity.savePath,
					 activity.imageOptions, new PosterCacheLoadListener(this));

			ToastUtils.showShortToast("读取缓存");
		} else {
			activity.promptLayout.setVisibility(View.VISIBLE);
			activity.progressLayout.setVisibility(View.GONE);
			CommonUtils.showNetworkError();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Byte counts are cast to int, so they stay exact only below 2^31; the max is set again on
		// every progress call.
		activity.progressBar.setProgress((int) current);
		activity.progressBar.setMax((int) total);
	}
}
