/*
 * Volley error callback for the nickname update. The id-taking overload shows the no-network toast
 * using the dialog's resources.
 */
package com.renritor.facewriting.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

class NameErrorListener implements Response.ErrorListener {
	
	final ChangeNameDialog dialog;
	
	NameErrorListener(ChangeNameDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		//HTTP error not used
	}

	@Override
	public void onErrorResponse(int id, VolleyError error) {
		ToastUtils.showShortToast(dialog.getContext().getResources().getString(R.string.do_not_have_network));
	}
}
