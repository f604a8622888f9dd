/*
 * Timer task that calls drawFrame on the template surface view each time it runs, but skips the
 * call while that view's defaultWidth is still 0.
 */
package com.renritor.facewriting.view;

import java.util.TimerTask;

class SurfaceRefreshTask extends TimerTask {
    final CustomCreateTemplateSurfaceView surfaceView;//绑定外部控件

    SurfaceRefreshTask(CustomCreateTemplateSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
    	
        if (surfaceView.defaultWidth != 0) {
        	surfaceView.drawFrame();
        }
        
    }
}
