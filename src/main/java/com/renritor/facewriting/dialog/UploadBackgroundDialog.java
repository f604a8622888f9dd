/*
 * Progress dialog for a background image upload that sets its own fixed text and ignores taps
 * outside it. The uploader pushes progress into its bar through updateProgress.
 */
package com.renritor.facewriting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facing.R;

public class UploadBackgroundDialog extends Dialog {
	/** 进度条 */
	private ProgressBar progressBar;
	/** 文字 */
	private TextView progressText;

	public UploadBackgroundDialog(Context context) {
		super(context, R.style.GeneralCustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_upload_bg);
		initViews();
	}

	private void initViews() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_upload_bg);
		// The root is 90% of the stored window width; for example, (int)(1080 * 0.9) = 972 pixels.
		layout.setLayoutParams(new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.9), LayoutParams.WRAP_CONTENT));

		progressText = (TextView) findViewById(R.id.dialog_upload_bg_wenan);
		progressBar = (ProgressBar) findViewById(R.id.dialog_upload_bg_progressbar);
		progressText.setText("正在上传背景图片");
	}

	/**
	 * The views are bound in onCreate, which runs on the first show() or create(), so calling this
	 * earlier finds progressBar null. Both values are narrowed to int, and the bar fills
	 * progress/max; for example, 512 of 2048 shows a quarter. Callers must keep both values within
	 * int range for the ratio to hold.
	 */
	public void updateProgress(long progress, long max) {
		progressBar.setMax((int) max);
		progressBar.setProgress((int) progress);
	}
}
