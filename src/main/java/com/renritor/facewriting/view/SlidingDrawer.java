/*
 * Lays out a handle and a content child along one axis from a single offset, position, which is
 * the handle's leading edge. The content sits after the handle, or before it in the reversed
 * orientations. Every change of state goes through moveTo: it flips opened, cancels any running
 * animation, and then either animates position through onAnimationUpdate or requests a layout in
 * which onLayout snaps position to its target. Both paths end in settle, which hides closed
 * content and calls the listeners. The children are looked up in onFinishInflate, so both ids must
 * match inflated children before the first measure.
 */
package com.renritor.facewriting.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.facing.R;

/**
 * Drawer with a handle child and a content child that slides in from one edge (orientation
 * topDown, bottomUp, leftToRight or rightToLeft). A tap on the handle opens or closes it, animated
 * when animateOnClick is set; open() and close() move it at once.
 */
public class SlidingDrawer extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClose();
	}

	// Values of the orientation attribute
	private static final int TOP_DOWN = 0;
	private static final int BOTTOM_UP = 1;
	/**
	 * Any orientation above this value, such as rightToLeft, is treated by isVertical and
	 * isReversed as horizontal and not reversed.
	 */
	private static final int LEFT_TO_RIGHT = 2;

	private final int handleId;
	private final int contentId;
	private final int orientation;
	/**
	 * collapsedOffset is added past the closed position. expandedOffset is the open handle's
	 * distance from the start edge, and it also shortens the content's measured length.
	 */
	private final int collapsedOffset;
	private final int expandedOffset;
	private final boolean allowSingleTap;
	private final boolean animateOnClick;

	private View handle;
	private View content;
	/**
	 * This is the target state; moveTo sets it at once, while the animation may still be moving.
	 */
	private boolean opened;
	/** Leading edge of the handle along the sliding axis, in px */
	private int position;
	/**
	 * This is non-null only while an animated move runs.
	 */
	private ValueAnimator animator;

	private OnDrawerOpenListener openListener;
	private OnDrawerCloseListener closeListener;

	public SlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingDrawer);
		handleId = a.getResourceId(R.styleable.SlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.SlidingDrawer_content, 0);
		orientation = a.getInt(R.styleable.SlidingDrawer_orientation, BOTTOM_UP);
		collapsedOffset = a.getDimensionPixelSize(R.styleable.SlidingDrawer_collapsedOffset, 0);
		expandedOffset = a.getDimensionPixelSize(R.styleable.SlidingDrawer_expandedOffset, 0);
		allowSingleTap = a.getBoolean(R.styleable.SlidingDrawer_allowSingleTap, true);
		animateOnClick = a.getBoolean(R.styleable.SlidingDrawer_animateOnClick, true);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		// The content starts hidden to match the closed state. moveTo shows it, and settle hides
		// it again after a close.
		content.setVisibility(View.INVISIBLE);
	}

	private boolean isVertical() {
		// TOP_DOWN is 0 and BOTTOM_UP is 1, so any value up to BOTTOM_UP is vertical.
		return orientation <= BOTTOM_UP;
	}

	/** topDown and leftToRight keep the content before the handle */
	private boolean isReversed() {
		return orientation == TOP_DOWN || orientation == LEFT_TO_RIGHT;
	}

	private int handleSize() {
		return isVertical() ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
	}

	private int targetPosition(boolean open) {
		int length = (isVertical() ? getHeight() : getWidth()) - handleSize();
		// Targets are computed in the non-reversed frame and mirrored for the reversed
		// orientations. Example: height 800 and handle 60 give length 740. For bottomUp, open is
		// expandedOffset and closed is 740 + collapsedOffset. For topDown, open becomes 740 -
		// expandedOffset and closed becomes -collapsedOffset.
		int t = open ? expandedOffset : length + collapsedOffset;
		return isReversed() ? length - t : t;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The handle measures itself against the drawer's specs. The content gets exactly the
		// remaining length minus expandedOffset, so an open drawer's content ends at the far edge:
		// expandedOffset + handle + (height - handle - expandedOffset) = height.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (isVertical()) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height - handle.getMeasuredHeight() - expandedOffset, MeasureSpec.EXACTLY));
		} else {
			content.measure(MeasureSpec.makeMeasureSpec(width - handle.getMeasuredWidth() - expandedOffset, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (animator == null) {
			// With no animation running, every layout, including the one moveTo requests, snaps
			// position to the target of the current state. Leaving position alone during an
			// animation keeps a relayout from jumping the handle mid-move.
			position = targetPosition(opened);
		}
		placeChildren();
	}

	private void placeChildren() {
		int h = handleSize();
		int c = isVertical() ? content.getMeasuredHeight() : content.getMeasuredWidth();
		// In the reversed orientations the content ends at the handle's leading edge; otherwise it
		// starts right after the handle. Example: bottomUp closed at 740 with a 60 px handle puts
		// the content's start at 800, off the bottom.
		int contentStart = isReversed() ? position - c : position + h;
		if (isVertical()) {
			// The handle is centered across the axis, and the content spans the full cross size
			// starting at 0.
			int left = (getWidth() - handle.getMeasuredWidth()) / 2;
			handle.layout(left, position, left + handle.getMeasuredWidth(), position + h);
			content.layout(0, contentStart, content.getMeasuredWidth(), contentStart + c);
		} else {
			int top = (getHeight() - handle.getMeasuredHeight()) / 2;
			handle.layout(position, top, position + h, top + handle.getMeasuredHeight());
			content.layout(contentStart, 0, contentStart + c, content.getMeasuredHeight());
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for a down event on the handle makes later events of that gesture come
		// here. The toggle happens only on ACTION_UP, and only if the finger is still over the
		// handle.
		boolean onHandle = isInside(handle, event);
		if (event.getAction() == MotionEvent.ACTION_UP && onHandle && allowSingleTap) {
			onTouchDown();
		}
		// Touches on the open content stay here, so they do not reach the views behind the drawer.
		return onHandle || opened && isInside(content, event);
	}

	private static boolean isInside(View v, MotionEvent event) {
		// Event coordinates are relative to this drawer, the same frame as the child's bounds;
		// right and bottom are exclusive.
		return event.getX() >= v.getLeft() && event.getX() < v.getRight() && event.getY() >= v.getTop()
				&& event.getY() < v.getBottom();
	}

	/**
	 * Same as a tap on the handle: toggles the drawer.
	 */
	public void onTouchDown() {
		// Because this goes through moveTo, a toggle during an animation reverses from the
		// handle's current position.
		moveTo(!opened, animateOnClick);
	}

	public boolean isOpened() {
		return opened;
	}

	public void open() {
		// open and close never animate. settle runs, and the listener fires, right after the
		// layout is requested and before that layout has happened.
		moveTo(true, false);
	}

	public void close() {
		moveTo(false, false);
	}

	private void moveTo(boolean open, boolean animate) {
		// Asking for the current state does nothing, so each listener fires once per real change.
		if (open == opened) {
			return;
		}
		opened = open;
		if (animator != null) {
			// Only the update listener is attached, and it settles only at fraction 1, so a
			// cancelled move neither settles nor notifies.
			animator.cancel();
			animator = null;
		}
		// The content is shown before any move, so it stays visible while sliding in either
		// direction.
		content.setVisibility(View.VISIBLE);
		if (animate) {
			// The animation starts from the current position rather than an end point, runs for
			// 250 ms and eases out.
			animator = ValueAnimator.ofInt(position, targetPosition(open));
			animator.setInterpolator(new EaseOutCubicInterpolator());
			animator.setDuration(250);
			animator.addUpdateListener(this);
			animator.start();
		} else {
			requestLayout();
			settle();
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		position = (Integer) animation.getAnimatedValue();
		placeChildren();
		// Clearing animator before settle lets the next layout snap position to the target again.
		if (animation.getAnimatedFraction() >= 1f) {
			animator = null;
			settle();
		}
	}

	private void settle() {
		if (opened) {
			if (openListener != null) {
				openListener.onDrawerOpened();
			}
		} else {
			// The content is hidden only once the close is finished, so it stays drawn while it
			// slides out.
			content.setVisibility(View.INVISIBLE);
			if (closeListener != null) {
				closeListener.onDrawerClose();
			}
		}
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}
}
