/*
 * Caps a QQ group name field at 15 characters. After each edit, any text past 15 is deleted and a
 * teasing toast is shown.
 */
package com.renritor.facewriting;

import android.text.Editable;
import android.text.TextWatcher;

import com.renritor.facewriting.util.ToastUtils;

class QqGroupNameLimit15Watcher implements TextWatcher
{
	
	final EditWenZiActivity activity;
	
	QqGroupNameLimit15Watcher(EditWenZiActivity _activity)
	{
		this.activity = _activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s , int start , int before ,
			int count)
	{
	
	}
	
	@Override
	public void beforeTextChanged(CharSequence s , int start , int count ,
			int after)
	{
	
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		if(s.length() > 15)
		{
			ToastUtils.showShortToast("确定QQ群有那么长吗？唬我呢！");
			// Deleting inside afterTextChanged calls this watcher again, but the text is then 15
			// long and passes untouched.
			s.delete(15, s.length());
		}
	}
	
}
