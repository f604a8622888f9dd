/*
 * Click handler that closes the activity's confirmPopup and does nothing else; the clicked view is
 * ignored.
 */
package com.renritor.facewriting;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final EditTemplateAvatarActivity activity;

	DismissDialogClickListener(EditTemplateAvatarActivity editTemplateAvatarActivity) {
		this.activity = editTemplateAvatarActivity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPopup.dismiss();
	}
}
