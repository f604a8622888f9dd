/*
 * Caps a text field at 200 characters. After each edit, anything past 200 is cut off and a toast
 * asks the user to keep the text short.
 */
package com.renritor.facewriting;

import android.text.Editable;
import android.text.TextWatcher;

import com.renritor.facewriting.util.ToastUtils;

class WenZiLimit200Watcher implements TextWatcher
{
	
	final EditWenZiActivity activity;

	WenZiLimit200Watcher(EditWenZiActivity _activity)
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
		if(s.length() > 200)
		{
			ToastUtils.showShortToast("烦请控制一下字数啊，简约有利身心健康");
			// A 230-character paste keeps its first 200 characters. The nested callback this
			// deletion triggers finds length 200 and does nothing.
			s.delete(200, s.length());
		}
	}
	
}
