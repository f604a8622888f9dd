package com.renritor.facewriting.view;

class JustShowSurfaceWaitRunnable implements Runnable {
    final JustShowTemplateSurfaceView surfaceView;

    JustShowSurfaceWaitRunnable(
    		JustShowTemplateSurfaceView surfaceView) {
    	this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    	// 等待Surface创建完成并初始化成功
    	while(true) {
    		// Spins without sleeping until running is true and logAndDrawFrame returns true. If that
    		// never happens, the thread never ends.
    		if(surfaceView.running) {
    			if(surfaceView.logAndDrawFrame()) {
    				break;
    			}
    		} 
    	}
    }
}
