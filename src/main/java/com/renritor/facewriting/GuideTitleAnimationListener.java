/*
 * Runs a three-step fade on the guide page. When its animation ends, it reveals pageView with a
 * fade from alpha 0 to 1. It passes titleView and buttonView to a GuideButtonAnimationListener,
 * which fades titleView in after this fade. That listener then leaves buttonView to a
 * GuideDoneAnimationListener. Each view appears only after the one before it.
 */
package com.renritor.facewriting;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renritor.facing.R;

class GuideTitleAnimationListener implements Animation.AnimationListener
{
	
	final GuideActivity.GuidePagerAdapter outer;
	
	private final View pageView;
	private final View titleView;
	private final View buttonView;
	
	GuideTitleAnimationListener(GuideActivity.GuidePagerAdapter _Outer, View pageView , View titleView , View buttonView)
	{
		this.outer = _Outer;
		this.pageView = pageView;
		this.titleView = titleView;
		this.buttonView = buttonView;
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
		Animation animation2 = AnimationUtils.loadAnimation(outer.activity, R.anim.tween_alpha_0_to_1);
		pageView.setAnimation(animation2);
		//设置监听器
		animation2.setAnimationListener(new GuideButtonAnimationListener(this, titleView, buttonView));
	}
	
}
