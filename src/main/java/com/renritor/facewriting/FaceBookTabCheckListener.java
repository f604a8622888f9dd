/*
 * Moves the pager when a tab radio is checked. The left radio shows page 0 and the right radio
 * page 1; any other id is ignored.
 */
package com.renritor.facewriting;

import android.widget.RadioGroup;

import com.renritor.facing.R;

class FaceBookTabCheckListener implements RadioGroup.OnCheckedChangeListener
{
	
	final FaceBookListActivity activity;

	FaceBookTabCheckListener(FaceBookListActivity _activity)
	{
		this.activity = _activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group , int checkedId)
	{
		if(checkedId == R.id.facebook_list_ay_left_radio)
		{
			activity.viewPager.setCurrentItem(0);
		}
		else if(checkedId == R.id.facebook_list_ay_right_radio)
		{
			activity.viewPager.setCurrentItem(1);
		}
	}
	
}
