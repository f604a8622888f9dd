/*
 * Turns pull gestures on one pager page's list into loads of 20 entries through the activity's
 * loadFaceBooks. Every call is flagged as pulled and passes the page's own items, adapter, list
 * and empty view.
 */
package com.renritor.facewriting;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.facewriting.model.FaceBookListInfoBean;

import java.util.List;

class FaceBookRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	
	final FaceBookListActivity.FaceBookPagerAdapter outer;
	
	private final int position;
	private final List items;
	private final FaceBookListActivity.FaceBookListAdapter adapter;
	private final PullToRefreshListView listView;
	private final View emptyView;
	
	FaceBookRefreshListener(FaceBookListActivity.FaceBookPagerAdapter outer, int position , List items , FaceBookListActivity.FaceBookListAdapter adapter , PullToRefreshListView listView , View emptyView) 
	{
		this.outer = outer;
		this.position = position;
		this.items = items;
		this.adapter = adapter;
		this.listView = listView;
		this.emptyView = emptyView;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Pull-down always asks for page "0", which the response handler treats as a reset of the
		// items.
		outer.activity.loadFaceBooks("0", 20, position, items, adapter, listView, true, emptyView);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Pull-up pages by the last item's join time as text, so a join time of 1500 becomes
		// "1500". With no items it falls back to "0" and reloads the first page.
		String pageSign = items.size() == 0 ? "0" : ((FaceBookListInfoBean) items.get(items.size() - 1)).getJoin_time() + "";
		outer.activity.loadFaceBooks(pageSign, 20, position, items, adapter, listView, true, emptyView);
	}
	
}
