/*
 * Stands in for Android-PullToRefresh's PullToRefreshListView: a ListView with pull to refresh.
 * Own code written from this app's callers.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// Like the library's loading header, an empty header row sits above the items, so the
		// item click positions the list reports start at 1.
		ListView list = new ListView(context, attrs);
		list.addHeaderView(new View(context), null, false);
		return list;
	}
}
