/*
 * Maps progress t to 1 + (t-1)^3, which slows toward 1; t = 0.5 gives 0.875.
 */
package com.renritor.facewriting.view;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator
implements Interpolator
{

	@Override
	public float getInterpolation(float input)
	{
		input -= 1.0f;
		return 1.0f + input * (input * input);
	}

}
