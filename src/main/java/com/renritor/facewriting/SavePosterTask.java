/*
 * Background task that copies the poster at the activity's savePath into the system image gallery
 * through MediaStore.insertImage. Back on the UI thread it either toasts that saving failed, or
 * broadcasts a media-scan intent for the returned URI and toasts success.
 */
package com.renritor.facewriting;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

class SavePosterTask extends AsyncTask<Void, Integer, String> {
	final DownloadPosterActivity activity;

	SavePosterTask(DownloadPosterActivity downloadPosterActivity) {
		this.activity = downloadPosterActivity;
	}

	@Override
	protected String doInBackground(Void... params) {

		return saveImage();
	}

	protected String saveImage() {
		// The millisecond clock gives each save its own title, in the form share_<millis>.jpg.
		String pictureName = "share_" + System.currentTimeMillis() + ".jpg";

		ContentResolver cr = activity.getContentResolver();
		String path = null;
		try {
			// insertImage returns the new content URI as a string; any exception is caught and
			// leaves path null.
			path = MediaStore.Images.Media.insertImage(cr, activity.savePath, pictureName, "脸书海报");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path;
	}

	@Override
	protected void onPostExecute(String path) {
		onSaveResult(path);
	}

	protected void onSaveResult(String path) {
		// A null or empty path means nothing was inserted.
		if (TextUtils.isEmpty(path)) {
			ToastUtils.showCenterToast(activity.getResources().getString(R.string.can_not_save_in_album));
		} else {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.parse(path);
			intent.setData(uri);
			activity.sendBroadcast(intent);

			ToastUtils.showCenterToast("图片已保存到相册");
		}
	}
}
