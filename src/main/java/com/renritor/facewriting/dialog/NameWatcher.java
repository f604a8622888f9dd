/*
 * Caps the nickname field at 20 characters: after each edit, longer text is cut back to the first
 * 20 and a toast is shown. The other TextWatcher callbacks do nothing.
 */
package com.renritor.facewriting.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.renritor.facewriting.util.ToastUtils;

class NameWatcher implements TextWatcher {
	
	final ChangeNameDialog dialog;
	NameWatcher(ChangeNameDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {


	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		int len = s.length();
		if (len > 20) {
			ToastUtils.showShortToast("别试了，名字最长是20个字");
			// Deleting inside afterTextChanged fires the watcher again with length 20, which
			// passes the check, so it does not loop.
			s.delete(20, len);
		}
	}
}
