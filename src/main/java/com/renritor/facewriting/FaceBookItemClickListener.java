package com.renritor.facewriting;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.facewriting.model.FaceBookListInfoBean;

import java.util.List;

class FaceBookItemClickListener implements AdapterView.OnItemClickListener
{
	
	final FaceBookListActivity.FaceBookPagerAdapter outer;
	
	private final List items;
	
	FaceBookItemClickListener(FaceBookListActivity.FaceBookPagerAdapter _Outer, List items) 
	{
		this.outer = _Outer;
		this.items = items;
	}
	
	/**
	 * Positions count the list header, so items are indexed at position - 1. For example, the first
	 * item arrives as 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0 , View arg1 , int position , long arg3)
	{
		// 减去列表头部占用的位置
		String facewriteSign = ((FaceBookListInfoBean) items.get(position - 1)).getFacewrite_sign();
		AvatarTemplateDetailActivity.startDetail(outer.activity ,facewriteSign);
	}
	
}
