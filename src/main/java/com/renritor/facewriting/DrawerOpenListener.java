/*
 * Runs when the sliding drawer opens. It dims the drawer's parent and makes the parent clickable,
 * with a PanelClickListener built around this listener. It also switches the handle frame image to
 * the frame_sliding_drawer4 drawable.
 */
package com.renritor.facewriting;

import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.view.SlidingDrawer;
import com.renritor.facing.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{
	
	final AvatarTemplateDetailActivity activity;
	
	DrawerOpenListener(AvatarTemplateDetailActivity _activity) 
	{
		this.activity = _activity;
	}
	
	@Override
	public void onDrawerOpened()
	{
		 Logger.info("open");
		 // 0xcc000000 is black with alpha 0xcc (204 of 255), about 80% opaque.
		 activity.slidingDrawerParent.setBackgroundColor(0xcc000000);
		 activity.slidingDrawerParent.setClickable(true);
		 activity.slidingDrawerParent.setOnClickListener(new PanelClickListener(this));
		 activity.drawerHandlerFrameImage.setBackgroundResource(R.drawable.frame_sliding_drawer4);
	 }

}
