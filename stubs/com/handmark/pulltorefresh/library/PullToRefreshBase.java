/*
 * Stands in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * which is served only as an apklib. Own code written from this app's callers: a frame around
 * the refreshable view; dragging down at its top or up at its end past a threshold calls the
 * refresh listener, as the mode allows.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Drag distance, in dp, that starts a refresh. */
	private static final int PULL_DP = 80;

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	/** 1 while pulling down from the start, -1 while pulling up from the end, 0 otherwise. */
	private int pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(NO_ID);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Builds the wrapped view from the same attributes as this one (columns, dividers, ...). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return true;
	}

	private boolean track(MotionEvent event) {
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling == 0 && !refreshing && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				if (dy > 0 && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
					pulling = 1;
				} else if (dy < 0 && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
					pulling = -1;
				}
			}
			if (pulling != 0) {
				refreshableView.setTranslationY(pulling * Math.max(0, pulling * dy) / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			refreshableView.setTranslationY(0);
			int pulled = pulling;
			pulling = 0;
			if (pulled != 0 && pulled * dy >= PULL_DP * getResources().getDisplayMetrics().density && listener != null) {
				refreshing = true;
				if (pulled > 0) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			}
			return pulled != 0;
		}
		return pulling != 0;
	}
}
