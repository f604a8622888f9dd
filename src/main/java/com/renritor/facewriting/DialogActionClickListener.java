/*
 * Click handler for the hole popup: actionType 0 opens the confirm menu with argument 1 and then
 * dismisses holePopup, while any other value only dismisses holePopup.
 */
package com.renritor.facewriting;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
	final EditTemplateAvatarActivity activity;
	private final int actionType;

	DialogActionClickListener(EditTemplateAvatarActivity editTemplateAvatarActivity, int actionType) {
		this.activity = editTemplateAvatarActivity;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v) {
		if (actionType == 0) {
			// The confirm menu is requested first, and holePopup is closed after it.
			activity.showConfirmMenuAt(1);
			activity.holePopup.dismiss();
		} else {
			activity.holePopup.dismiss();
		}
	}
}
