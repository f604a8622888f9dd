package com.renritor.facewriting;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.renritor.facing.R;

/**
 * Shows the "menu open" state on the home screen's menu button.
 */
class MenuOpenListener implements SlidingMenu.OnOpenListener {
	final MainActivity activity;

	MenuOpenListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onOpen() {
		activity.showSlidingButton.setImageResource(R.drawable.main_ay_sliding_menu_show);
	}
}
