/*
 * Handles any message by dismissing the LoadingDialog and, when its animation exists, stopping it,
 * on the looper the handler was created on.
 */
package com.renritor.facewriting.dialog;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
	
	final LoadingDialog dialog;
	
	LoadingHandler(LoadingDialog dialog){
		this.dialog = dialog;
	}
	
	 @Override
  	public void handleMessage(Message msg) {
		dialog.dismiss();
		if(dialog.frameAnimation != null){
			dialog.frameAnimation.stop();
		}
  	}
}
