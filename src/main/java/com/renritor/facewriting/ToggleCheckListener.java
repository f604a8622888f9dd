package com.renritor.facewriting;

import android.widget.CompoundButton;

/**
 * Forwards the switch state unchanged: checked calls updateSeatLayout(true), unchecked calls
 * it with false.
 */
class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EditTemplateAvatarActivity activity;

	ToggleCheckListener(EditTemplateAvatarActivity editTemplateAvatarActivity) {
		this.activity = editTemplateAvatarActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.updateSeatLayout(true);
		} else {
			activity.updateSeatLayout(false);
		}
	}
}
