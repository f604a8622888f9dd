/*
 * Stands in for Android-PullToRefresh's PullToRefreshAdapterViewBase: the list/grid part of the
 * pull-to-refresh wrapper. Own code written from this app's callers.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** Moves the view into this wrapper, over the list, and shows it while the list is empty. */
	public final void setEmptyView(View emptyView) {
		if (emptyView.getParent() != this) {
			if (emptyView.getParent() != null) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T view = getRefreshableView();
		return view.getChildCount() == 0
				|| view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getListPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T view = getRefreshableView();
		int last = view.getChildCount() - 1;
		return last < 0 || view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(last).getBottom() <= view.getHeight() - view.getListPaddingBottom();
	}
}
