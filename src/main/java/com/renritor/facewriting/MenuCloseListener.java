package com.renritor.facewriting;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.renritor.facing.R;

/**
 * Puts the home screen's menu button back to the "menu closed" image that initListener set.
 */
class MenuCloseListener implements SlidingMenu.OnCloseListener {
	final MainActivity activity;

	MenuCloseListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClose() {
		activity.showSlidingButton.setImageResource(R.drawable.main_ay_sliding_menu_not_show);
	}
}
