package com.renritor.facewriting;

import android.content.DialogInterface;

/**
 * When the nickname dialog closes, the menu shows the nickname stored by then.
 */
class NickNameDismissListener implements DialogInterface.OnDismissListener {
	final MainActivity activity;

	NickNameDismissListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.refreshUserInfo();
	}
}
