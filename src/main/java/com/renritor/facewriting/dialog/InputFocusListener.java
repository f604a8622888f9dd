/*
 * Clears the import field's hint while it has focus and restores the import hint text when focus
 * leaves, reaching the field through the dialog's package-private input.
 */
package com.renritor.facewriting.dialog;

import android.view.View;

import com.renritor.facing.R;

class InputFocusListener implements View.OnFocusChangeListener {
	
	final ImportExportDialog dialog;
	
	InputFocusListener(ImportExportDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			dialog.input.setHint("");
		} else {
			dialog.input.setHint(dialog.getContext().getString(R.string.dialog_import_and_export_hint));
		}
	}
}
