/*
 * Answers a long press on any list item, whatever its position, with a toast. The toast says this
 * version cannot yet delete or otherwise act on gatherings.
 */
package com.renritor.facewriting;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.facewriting.util.ToastUtils;

class FaceBookItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	
	final FaceBookListActivity.FaceBookPagerAdapter outer;
	
	FaceBookItemLongClickListener(FaceBookListActivity.FaceBookPagerAdapter _Outer) 
	{
		this.outer = _Outer;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0 , View arg1 , int arg2 , long arg3)
	{
		ToastUtils.showShortToast("很抱歉，这一版还不能对聚会进行删除等操作哦");
		// Returning false marks the long press as not consumed.
		return false;
	}
	
}
