/*
 * Runs one of three confirm-popup actions on the seat at the activity's selectedRow and
 * selectedColumn, chosen by actionType. Action 0 signs the user in there unless faceBook shows
 * they already added a hole. Action 1 deletes the hole unless every hole is finished. Action 2
 * logs an analytics event and signs in a random entrant in MODE_RANDOM.
 */
package com.renritor.facewriting;

import android.view.View;

import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

class HoleActionClickListener implements View.OnClickListener {
	final EditTemplateAvatarActivity activity;
	private final int actionType;

	HoleActionClickListener(EditTemplateAvatarActivity editTemplateAvatarActivity, int actionType) {
		this.activity = editTemplateAvatarActivity;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v) {
		if (actionType == 0) {
			if (activity.faceBook.getIs_self_addhole() == 0) {
				// The 1 here fills the sign-in mode slot; action 2 passes MODE_RANDOM in the same
				// position.
				activity.requestSignIn("0", activity.selectedRow, activity.selectedColumn, 1, false);
			} else {
				ToastUtils.showShortToast(activity.getResources().getString(R.string.already_add_hole));
			}
		} else if (actionType == 1) {
			// Deletion is refused once finished_hole_num equals total_hole_num, e.g. 10 of 10.
			if (activity.faceBook.getFinished_hole_num() == activity.faceBook.getTotal_hole_num()) {
				ToastUtils.showShortToast(activity.getResources().getString(R.string.already_finish_part));
			} else {
				activity.requestDeleteHole(activity.selectedRow, activity.selectedColumn);
			}
		} else if (actionType == 2) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "party_robotcheck");
			activity.requestSignIn("0", activity.selectedRow, activity.selectedColumn, EditTemplateAvatarActivity.MODE_RANDOM, false);
		}

		// Runs for every actionType, including values outside 0 to 2, which do nothing else.
		activity.confirmPopup.dismiss();
	}
}
