package com.renritor.facewriting;

import android.widget.CompoundButton;

/**
 * Forwards the switch state unchanged: checked calls requestRecommendSign(true), unchecked calls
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
			activity.requestRecommendSign(true);
		} else {
			activity.requestRecommendSign(false);
		}
	}
}
