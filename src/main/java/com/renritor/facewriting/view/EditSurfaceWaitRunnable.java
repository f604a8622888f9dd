/*
 * Busy-waits without sleeping until the surface view's running flag is set and drawFrame returns
 * true, then ends; otherwise it loops forever.
 */
package com.renritor.facewriting.view;

class EditSurfaceWaitRunnable implements Runnable {
    final EditAvatarSurfaceView surfaceView;

    EditSurfaceWaitRunnable(
    		EditAvatarSurfaceView surfaceView) {
    	this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    	// 等待Surface创建完成并绘制成功
    	while(true) {
    		if(surfaceView.running) {
    			if(surfaceView.drawFrame()) {
    				break;
    			}
    		}
    	}
    }
}
