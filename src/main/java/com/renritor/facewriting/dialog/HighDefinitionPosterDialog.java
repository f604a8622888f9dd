/*
 * Dialog telling the user how to get a high-definition poster, with one button that closes it and
 * one that leads to a QQ group. The layout is built and sized when the dialog is first created.
 * Both buttons send their taps to the single onClick handler.
 */
package com.renritor.facewriting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

/**
 * 获取高清海报提示对话框
 *
 */
public class HighDefinitionPosterDialog extends Dialog implements OnClickListener {

	/** 知道了按钮 */
	private TextView knowButton;
	/**添加QQ群按钮**/
	private TextView addQqGroupButton;
	/** Activity上下文 */
	private Activity activity;

	public HighDefinitionPosterDialog(Activity activity) {
		super(activity, R.style.GeneralCustomDialog);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_get_high_definition_poster);
		initViews();
	}

	/**
	 * Binds both buttons and sets the root to 70% of the app's stored window width, with its
	 * height left to the content. For example, a width of 1080 gives (int)(1080 * 0.7) = 756
	 * pixels.
	 */
	private void initViews() {
		knowButton = (TextView) findViewById(R.id.dialog_get_high_definition_poster_know);
		addQqGroupButton = (TextView) findViewById(R.id.dialog_get_high_definition_poster_add_qq_group);

		LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_get_high_definition_poster);
		layout.setLayoutParams(new FrameLayout.LayoutParams((int) (GApplication.getInstance().windowWidth * 0.7), LayoutParams.WRAP_CONTENT));

		knowButton.setOnClickListener(this);
		addQqGroupButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_get_high_definition_poster_know://知道了
			dismiss();
			break;
		case R.id.dialog_get_high_definition_poster_add_qq_group://添加QQ群
			// If the QQ package is not found, the user sees a toast and the dialog stays open. The
			// group is opened only when QQ is installed.
			if(!CommonUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")){
				ToastUtils.showShortToast("您还没有安装QQ");
				return;
			}
			// This branch does not dismiss the dialog after opening the group.
			CommonUtils.openQqScan("YOUR_QQ_GROUP_KEY", activity);
			break;
		}
	}




}
