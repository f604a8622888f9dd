/*
 * Keeps the tab radios in step with the pager. Selecting page 0 checks the left radio and page 1
 * the right radio; any other page changes nothing.
 */
package com.renritor.facewriting;

import android.support.v4.view.ViewPager;

import com.renritor.facing.R;

class FaceBookPageChangeListener implements ViewPager.OnPageChangeListener
{
	
	final FaceBookListActivity activity;
	
	FaceBookPageChangeListener(FaceBookListActivity _activity)
	{
		this.activity = _activity;
	}
	
	/**
	 * Scroll state and progress are ignored; only the page finally selected counts.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	
	}
	
	@Override
	public void onPageScrolled(int arg0 , float arg1 , int arg2)
	{
	
	}
	
	@Override
	public void onPageSelected(int position)
	{
		if(position == 0)
		{
			activity.radioGroup.check(R.id.facebook_list_ay_left_radio);
		}
		else if(position == 1)
		{
			activity.radioGroup.check(R.id.facebook_list_ay_right_radio);
		}
	}
	
}
