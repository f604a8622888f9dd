/*
 * Spins without sleeping until running is true and a drawFrame call succeeds, logging the running
 * flag after every failed pass.
 */
package com.renritor.facewriting.view;

import com.renritor.facewriting.util.Logger;

class SurfaceWaitRunnable implements Runnable {
    final CustomCreateTemplateSurfaceView surfaceView;

    SurfaceWaitRunnable(
    		CustomCreateTemplateSurfaceView surfaceView) {
    	this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    	// 等待Surface创建完成并绘制成功
    	while(true) {
    		// && short-circuits, so drawFrame is not tried while running is false.
    		if(surfaceView.running && surfaceView.drawFrame()) {
    			break;
    		}
    		Logger.info("isSurfaceCreated"+surfaceView.running);
    	}
    }
}
