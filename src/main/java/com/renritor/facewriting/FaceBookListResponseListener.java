/*
 * Applies one page of list data from the server to the list on one pager page. The JSON errno
 * picks the path: nonzero shows the server's errmsg, while zero parses data into a whole-info bean
 * and merges its list into the shared items. Whatever the outcome, the finally block stops the
 * pull-to-refresh indicator and refreshes that page's empty state.
 */
package com.renritor.facewriting;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renritor.facewriting.model.FaceBookListInfoBean;
import com.renritor.facewriting.model.FaceBookListWholeInfoBean;
import com.renritor.facewriting.util.Logger;
import com.renritor.facewriting.util.ToastUtils;

import java.util.List;

class FaceBookListResponseListener implements Response.Listener
{
	
	final FaceBookListActivity activity;
	
	private final PullToRefreshListView listView;
	private final int position;
	private final View emptyView;
	/**
	 * True when the load came from a pull gesture. It only decides whether an empty result shows a
	 * "no more data" toast.
	 */
	private final boolean isPulled;
	/**
	 * The paging key the request used. "0" marks a first page, which replaces the items instead of
	 * extending them.
	 */
	private final String pageSign;	
	private final List items;
	private final FaceBookListActivity.FaceBookListAdapter adapter;

	FaceBookListResponseListener(FaceBookListActivity _activity , PullToRefreshListView listView , int position , View emptyView , boolean isPulled , String pageSign , List items , FaceBookListActivity.FaceBookListAdapter adapter)
	{
		this.activity = _activity;
		this.listView = listView;
		this.position = position;
		this.emptyView = emptyView;
		this.isPulled = isPulled;
		this.pageSign = pageSign;
		this.items = items;
		this.adapter = adapter;
	}
	
	@Override
	public void onResponse(int requestId , Object response)
	{
		handleListResponse(requestId , (String) response);
	}

	@Override
	public void onResponse(Object response)
	{
		handleResponse((String) response);
	}

	public void handleResponse(String response){}
	
	public void handleListResponse(int requestId , String response)
	{
		Logger.info("DevTest" , response);
		try
		{
			JSONObject json = JSON.parseObject(response);
			if (!"0".equals(json.getString("errno")))// 请求出错
			{
				ToastUtils.showShortToast(json.getString("errmsg"));
			} 
			else
			{
				FaceBookListWholeInfoBean mWholeInfoBean = JSON.parseObject(json.getString("data"), FaceBookListWholeInfoBean.class);
				// A missing or empty list changes nothing. The toast shows only for a pull,
				// so an empty first load stays silent.
				if (mWholeInfoBean.getFacewrite_list() == null || mWholeInfoBean.getFacewrite_list().size() == 0)
				{
					if (isPulled)
					{
						ToastUtils.showShortToast("没有更多数据了");
					}
				}
				else
				{
					List<FaceBookListInfoBean> tempList = mWholeInfoBean.getFacewrite_list();
					// With 5 old items and 20 received, page "0" leaves 20 items and any other
					// sign leaves 25.
					if ("0".equals(pageSign))
					{
						items.clear();
					}
					items.addAll(tempList);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			// The return still runs the finally block, so a malformed reply also stops the
			// indicator and updates the empty view.
			return;
		} finally
		{
			listView.onRefreshComplete();
			activity.showEmptyState(position,emptyView);
		}
	}
	
}
