package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.renritor.facewriting.model.BackgroundBean;
import com.renritor.facewriting.util.AppInfo;
import com.renritor.facewriting.util.Constants;

/**
 * Writes the cropped background to a file off the UI thread, then opens the preview with it. The
 * bean's empty bg_url tells the preview to upload the file (bg_thumb_url minus "file://") first.
 */
class BackgroundSaveTask extends AsyncTask<Bitmap, Void, String> {
	final UploadBGActivity activity;

	BackgroundSaveTask(UploadBGActivity uploadBGActivity) {
		this.activity = uploadBGActivity;
	}

	@Override
	protected String doInBackground(Bitmap... bitmaps) {
		String path = Constants.CACHE_DIR + "/background_" + System.currentTimeMillis() + ".png";
		AppInfo.saveBitmap(bitmaps[0], path, 100);
		return path;
	}

	@Override
	protected void onPostExecute(String path) {
		BackgroundBean background = new BackgroundBean();
		background.setBg_thumb_url("file://" + path);
		background.setBg_url("");
		PreviewBackgroundActivity.start(activity, activity.templateBean, background);
	}
}
