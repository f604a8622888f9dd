/*
 * Dialog that shows invite text supplied by the caller, with one button that closes it. Tapping
 * outside the dialog also closes it.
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
import com.renritor.facing.R;

/**
 * 邀请码确认对话框
 * 
 */
public class InviteConfirmDialog extends Dialog implements OnClickListener {

	/** 知道了按钮 */
	private TextView knowButton;
	/** 剪贴板内容 */
	private TextView clipboardContentView;

	/**
	 * Kept from the constructor because the text view does not exist until onCreate inflates the
	 * layout.
	 */
	private String inviteText;

	public InviteConfirmDialog(Activity activity,String inviteText) {
		super(activity, R.style.GeneralCustomDialog);
		this.inviteText=inviteText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wenzi_invite_confirm);
		initViews();
	}

	private void initViews() {
		this.setCanceledOnTouchOutside(true);

		knowButton = (TextView) findViewById(R.id.dialog_wenzi_invite_know);
		clipboardContentView = (TextView) findViewById(R.id.dialog_wenzi_invite_clipboard_content);
		clipboardContentView.setText(inviteText);

		// Looks up the root by the poster dialog's view id and sets it to 70% of the stored window
		// width. For example, a width of 720 gives (int)(720 * 0.7) = 504 pixels.
		LinearLayout layout = (LinearLayout) findViewById(R.id.dialog_get_high_definition_poster);
		int width = (int) (GApplication.getInstance().windowWidth * 0.7);
		layout.setLayoutParams(new FrameLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT));

		knowButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_wenzi_invite_know://知道了
			dismiss();
			break;
		}
	}

}
