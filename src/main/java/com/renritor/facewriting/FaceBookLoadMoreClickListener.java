package com.renritor.facewriting;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.facewriting.model.FaceBookListInfoBean;

import java.util.List;

/**
 * Empty view's refresh click that loads the next 20 entries after the last shown item's facewrite sign. With no
 * items it asks for the first page ("0").
 */
class FaceBookLoadMoreClickListener implements View.OnClickListener
{
	
	final FaceBookListActivity.FaceBookPagerAdapter outer;
	
	private final View emptyView;
	private final List items;
	private final int position;
	private final FaceBookListActivity.FaceBookListAdapter adapter;
	private final PullToRefreshListView listView;

	FaceBookLoadMoreClickListener(FaceBookListActivity.FaceBookPagerAdapter _Outer, View emptyView , List items , int position , FaceBookListActivity.FaceBookListAdapter adapter , PullToRefreshListView listView)
	{
		this.outer = _Outer;
		this.emptyView = emptyView;
		this.items = items;
		this.position = position;
		this.adapter = adapter;
		this.listView = listView;
	}
	
	@Override
	public void onClick(View arg0)
	{
		// The empty view switches to its loading state before the request is sent.
		outer.activity.showLoading(emptyView);
		String pageSign = items.size() == 0 ? "0" : ((FaceBookListInfoBean) items.get(items.size() - 1)).getFacewrite_sign();
		outer.activity.loadFaceBooks(pageSign, 20, position, items, adapter, listView, false, emptyView);
	}
	
}
