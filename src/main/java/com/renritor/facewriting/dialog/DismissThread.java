/*
 * Background thread that sends message 1 to the LoadingDialog's handler, which dismisses the
 * dialog on the handler's thread.
 */
package com.renritor.facewriting.dialog;

class DismissThread extends Thread {
	
	final LoadingDialog dialog;
	
	DismissThread(LoadingDialog dialog){
		this.dialog = dialog;
	}
	
    @Override
    public void run() {
    	dialog.handler.sendEmptyMessage(1);
    }
}
