package com.renritor.facewriting;

import android.view.View;

/**
 * A tap on the dimmed area around the open drawer closes the drawer.
 */
class PanelClickListener implements View.OnClickListener {
	final DrawerOpenListener parent;

	PanelClickListener(DrawerOpenListener drawerOpenListener) {
		this.parent = drawerOpenListener;
	}

	@Override
	public void onClick(View v) {
		parent.activity.slidingDrawer.close();
	}
}
