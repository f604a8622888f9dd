package com.renritor.facewriting.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.d_2;
import com.renritor.facewriting.util.Logger;

import java.io.IOException;

/**
 * Draws the result into a fixed canvas and rect given at construction, not into the passed view.
 */
class EditAvatarLoadListener extends com.nostra13.universalimageloader.core.d.d {
    final EditAvatarSurfaceView surfaceView;
    private final Canvas canvas;
    private final RectF rect;

    EditAvatarLoadListener(EditAvatarSurfaceView surfaceView,Canvas canvas, RectF rect) {
    	this.surfaceView = surfaceView ;
        this.canvas = canvas;
        this.rect = rect;
    }

    // 图片加载成功时
    @Override
    public void a(String name, View paramView, Bitmap bitmap,LoadedFrom from) {

        // A null result draws loadFailBitmap instead, so the rect is always filled.
        if (bitmap != null) {
            this.canvas.drawBitmap(bitmap, null, this.rect, null);
        } else {
        	this.canvas.drawBitmap(surfaceView.loadFailBitmap, null, this.rect, null);
        }
    }


    // 文件不存在时，把预览图写入内存缓存和磁盘缓存
    @Override
    public void a(String paramString, View paramView,
    		FailReason paramFailReason) {
        Logger.info("image_load_fail:" + paramFailReason.a().name());
        // The test matches on the cause's class name text. Any other failure is only logged.
        if (paramFailReason.b().getClass().toString()
                .contains("FileNotFoundException")) {
            // previewBitmap is stored under the built key and under paramString. An IOException
            // from the second store is printed and ignored, and the first store still stands.
            String key = com.nostra13.universalimageloader.b.e
                    .a(
                            paramString,
                            com.nostra13.universalimageloader.b.b.a(
                                    new NoOpImageAware(this),
                                    new com.nostra13.universalimageloader.core.assist.c(
                                            100,
                                            100)));
            d_2.a().c()
                    .a(key, surfaceView.previewBitmap);
            try {
                d_2.a().f()
                        .a(paramString, surfaceView.previewBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
