/*
 * Ends a failed list load for one pager page. The request-id overload stops the pull-to-refresh
 * indicator and lets the activity decide that page's empty view. The plain overload does nothing.
 */
package com.renritor.facewriting;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

class FaceBookListErrorListener implements Response.ErrorListener
{
	
	final FaceBookListActivity activity;
	
	private final PullToRefreshListView listView;
	private final int position;
	private final View emptyView;

	FaceBookListErrorListener(FaceBookListActivity _activity , PullToRefreshListView listView , int position , View emptyView)
	{
		this.activity = _activity;
		this.listView = listView;
		this.position = position;
		this.emptyView = emptyView;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0)
	{
		
	}

	@Override
	public void onErrorResponse(int requestId , VolleyError error)
	{
		// The refresh is completed first, so the list leaves its refreshing state even when the
		// page then shows its empty view.
		listView.onRefreshComplete();
		activity.showEmptyState(position,emptyView);
	}
	
}
