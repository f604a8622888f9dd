/*
 * Last link of the guide fade chain. When its animation ends, it reveals pageView and gives it a
 * fade from alpha 0 to 1. No listener is attached to that fade, so nothing follows it.
 */
package com.renritor.facewriting;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renritor.facing.R;

class GuideDoneAnimationListener implements Animation.AnimationListener
{
	
	final GuideButtonAnimationListener parent;
	
	private final View pageView;
	
	GuideDoneAnimationListener(GuideButtonAnimationListener parent, View pageView)
	{
		this.parent = parent;
		this.pageView = pageView;
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		pageView.setVisibility(View.VISIBLE);
		// The context is reached through parent.parent.outer, back up through both earlier
		// listeners to the adapter's activity.
		Animation animation2 = AnimationUtils.loadAnimation(parent.parent.outer.activity, R.anim.tween_alpha_0_to_1);
		pageView.setAnimation(animation2);
	}
	
}
