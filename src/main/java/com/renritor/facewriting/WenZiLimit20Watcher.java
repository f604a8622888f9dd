/*
 * Caps a text field at 20 characters. After each edit, anything past 20 is cut off and a toast
 * says 20 is enough.
 */
package com.renritor.facewriting;

import android.text.Editable;
import android.text.TextWatcher;

import com.renritor.facewriting.util.ToastUtils;

class WenZiLimit20Watcher implements TextWatcher
{
	
	final Object activity;
	
	WenZiLimit20Watcher(Object _activity)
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
		if(s.length() > 20)
		{
			ToastUtils.showShortToast("控制一下长度~20个字够了喂！");
			// Typing a 21st character deletes just that character. Pasting 35 characters keeps the
			// first 20.
			s.delete(20, s.length());
		}
	}
	
}
