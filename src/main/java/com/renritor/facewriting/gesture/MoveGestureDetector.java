package com.renritor.facewriting.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the average of all pointers) and reports how far it moved on each
 * ACTION_MOVE. A pointer going down or up only moves the reference point, so the focus does not
 * jump.
 */
public class MoveGestureDetector {

	/**
	 * onMove returns whether the delta was used. When it returns false the delta keeps growing
	 * from the last used focus.
	 */
	public abstract static class MoveGestureListener {
		public abstract boolean onMove(MoveGestureDetector detector);
	}

	private final MoveGestureListener listener;
	private final PointF focusDelta = new PointF();
	private float lastFocusX;
	private float lastFocusY;

	public MoveGestureDetector(Context context, MoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The pointer going up no longer counts toward the focus.
		int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float sumX = 0;
		float sumY = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skipIndex) {
				sumX += event.getX(i);
				sumY += event.getY(i);
				count++;
			}
		}
		float focusX = sumX / count;
		float focusY = sumY / count;
		if (action == MotionEvent.ACTION_MOVE) {
			focusDelta.set(focusX - lastFocusX, focusY - lastFocusY);
			if (!listener.onMove(this)) {
				return false;
			}
		}
		lastFocusX = focusX;
		lastFocusY = focusY;
		return true;
	}

	/** Focus movement since the last used event */
	public PointF getFocusDelta() {
		return focusDelta;
	}
}
