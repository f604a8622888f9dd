/*
 * Keeps the guide's indicator radio group on the selected page. It checks the radio whose id
 * equals the page position, so indicator ids must match positions 0, 1, 2 and so on.
 */
package com.renritor.facewriting;

import com.renritor.facewriting.view.LazyViewPager;

class GuidePageChangeListener implements LazyViewPager.OnLazyPageChangeListener
{
	
	final GuideActivity activity;
	
	GuidePageChangeListener(GuideActivity _activity)
	{
		this.activity = _activity;
	}
	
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
		activity.indicatorGroup.check(position);
	}
	
}
