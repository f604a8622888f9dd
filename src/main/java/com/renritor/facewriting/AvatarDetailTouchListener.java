/*
 * Tells the avatar detail activity's slidingDrawer when a finger first touches the view, and
 * ignores every other touch action.
 */
package com.renritor.facewriting;

import android.view.MotionEvent;
import android.view.View;

class AvatarDetailTouchListener implements View.OnTouchListener {
	final AvatarTemplateDetailActivity activity;

	AvatarDetailTouchListener(
			AvatarTemplateDetailActivity avatarTemplateDetailActivity) {
		this.activity = avatarTemplateDetailActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.slidingDrawer.onTouchDown();
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click and scroll handling
		// still runs after the drawer is told.
		return false;
	}
}
