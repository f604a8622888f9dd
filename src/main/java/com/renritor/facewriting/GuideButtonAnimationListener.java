/*
 * One link in the guide page's fade chain, created by GuideTitleAnimationListener. When the
 * previous fade ends, it reveals pageView and attaches a fade from alpha 0 to 1. It then hands
 * titleView on to a GuideDoneAnimationListener, which fades it in after this fade.
 */
package com.renritor.facewriting;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renritor.facing.R;

class GuideButtonAnimationListener implements Animation.AnimationListener
{
	
	final GuideTitleAnimationListener parent;
	
	private final View pageView;
	private final View titleView;
	
	GuideButtonAnimationListener(GuideTitleAnimationListener parent, View pageView , View titleView)
	{
		this.parent = parent;
		this.pageView = pageView;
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
		pageView.setVisibility(View.VISIBLE);
		Animation animation2 = AnimationUtils.loadAnimation(parent.outer.activity, R.anim.tween_alpha_0_to_1);
		// setAnimation, unlike startAnimation, does not start the fade at once. It plays once the
		// now-visible view is drawn, and the listener is attached before that happens.
		pageView.setAnimation(animation2);
		//设置监听器
		animation2.setAnimationListener(new GuideDoneAnimationListener(this, titleView));
	}
	
}
