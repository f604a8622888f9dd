/*
 * Handles the end of the guide logo's scale animation. It makes both views it holds visible and
 * starts the same top-to-bottom slide on each. Each view gets its own Animation instance from
 * loadAnimation.
 */
package com.renritor.facewriting;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renritor.facing.R;

class GuideLogoAnimationListener implements Animation.AnimationListener
{
	
	final GuideSplashTask task;
	
	private final View logoView;
	private final View titleView;
	
	GuideLogoAnimationListener(GuideSplashTask task, View logoView , View titleView)
	{
		this.task = task;
		this.logoView = logoView;
		this.titleView = titleView;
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
		logoView.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		// Loading the animation once per view keeps the two views from sharing one Animation
		// object's timing state.
		logoView.startAnimation(AnimationUtils.loadAnimation(task.outer.activity, R.anim.tween_translate_top_to_bottom));
		titleView.startAnimation(AnimationUtils.loadAnimation(task.outer.activity, R.anim.tween_translate_top_to_bottom));
	}
	
}
