/*
 * Stands in for jfeinstein's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib), which is not
 * served as a jar. Own code written from this app's callers: the activity's content is moved
 * above a menu layout and slides right to show the menu on the left.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private final FrameLayout behind;
	private final View shadow;
	private final FrameLayout above;
	private int touchModeAbove;
	private int behindOffset;
	private float fadeDegree;
	private boolean showing;
	private boolean tapToClose;
	private float downX;
	private float downY;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		shadow = new View(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Only LEFT (the menu on the left) is provided. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidth(int pixels) {
		shadow.getLayoutParams().width = pixels;
		shadow.setTranslationX(-pixels);
		shadow.requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	/** The part of the content, in pixels, that stays in sight while the menu is shown. */
	public void setBehindOffset(int pixels) {
		behindOffset = pixels;
		behind.setPadding(0, 0, pixels, 0);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Moves the activity's content (SLIDING_CONTENT) or whole window (SLIDING_WINDOW) into this view. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);
		if (content.getBackground() == null) {
			TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			above.setBackground(a.getDrawable(0));
			a.recycle();
		}
		above.addView(content);
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu into this view, so the activity's findViewById finds its views. */
	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		inflate(getContext(), layoutResId, behind);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void toggle() {
		if (showing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		if (showing) {
			return;
		}
		showing = true;
		if (openListener != null) {
			openListener.onOpen();
		}
		behind.setVisibility(VISIBLE);
		behind.setAlpha(1 - fadeDegree);
		behind.animate().alpha(1);
		slide(getWidth() - behindOffset);
	}

	public void showContent() {
		if (!showing) {
			return;
		}
		showing = false;
		if (closeListener != null) {
			closeListener.onClose();
		}
		behind.animate().alpha(1 - fadeDegree).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (!showing) {
					behind.setVisibility(INVISIBLE);
				}
			}
		});
		slide(0);
	}

	private void slide(float x) {
		above.animate().translationX(x);
		shadow.animate().translationX(x - shadow.getLayoutParams().width);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP && tapToClose) {
			showContent();
		}
		return true;
	}

	/** A tap on the content beside the open menu closes it; a sideways swipe opens or closes it. */
	private boolean track(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			tapToClose = showing && downX >= getWidth() - behindOffset;
			return tapToClose;
		}
		float dx = event.getX() - downX;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& Math.abs(dx) > Math.abs(event.getY() - downY)
				&& (showing ? dx < 0 : touchModeAbove == TOUCHMODE_FULLSCREEN && dx > 0)) {
			tapToClose = false;
			toggle();
			return true;
		}
		return false;
	}
}
