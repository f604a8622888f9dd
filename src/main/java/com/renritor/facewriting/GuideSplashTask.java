/*
 * Holds the guide splash for 2.7 seconds off the UI thread. Then, on the UI thread, it reveals
 * logoView and starts its small-to-big scale. A GuideLogoAnimationListener handles the end of that
 * scale and receives titleView and buttonView as the two views to reveal next.
 */
package com.renritor.facewriting;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renritor.facing.R;

class GuideSplashTask extends AsyncTask<Void, Void, Void>
{
	
	final GuideActivity.GuidePagerAdapter outer;
	
	private final View logoView;
	private final View titleView;
	private final View buttonView;
	
	GuideSplashTask(GuideActivity.GuidePagerAdapter _Outer, View logoView , View titleView , View buttonView)
	{
		super();
		this.outer = _Outer;
		this.logoView = logoView;
		this.titleView = titleView;
		this.buttonView = buttonView;
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			// 2700 ms is the whole splash wait. An interrupt only ends it early; the interrupt is
			// printed and not rethrown.
			Thread.sleep(2700);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	protected void onPostExecute(Void result)
	{
		logoView.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(outer.activity, R.anim.tween_scale_small_to_big);
		// The listener is set after startAnimation but before the next frame is drawn, so it still
		// sees the scale end.
		logoView.startAnimation(animation);
		// 添加动画监听器
		animation.setAnimationListener(new GuideLogoAnimationListener(this, titleView, buttonView));
	}
	
};
