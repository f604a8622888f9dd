package com.renritor.facewriting.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.util.Logger;

import java.io.IOException;

/**
 * Draws the result into a fixed canvas and rect given at construction, not into the passed view.
 */
class EditAvatarLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final EditAvatarSurfaceView surfaceView;
    private final Canvas canvas;
    private final RectF rect;
    private boolean framePosted;

    EditAvatarLoadListener(EditAvatarSurfaceView surfaceView,Canvas canvas, RectF rect) {
    	this.surfaceView = surfaceView ;
        this.canvas = canvas;
        this.rect = rect;
    }

    /**
     * The frame that the canvas belongs to is done. A picture that arrives after it, on a loader
     * thread, is not drawn on the posted canvas; the next frame takes it from the memory cache.
     */
    synchronized void endFrame() {
        framePosted = true;
    }

    // 图片加载成功时
    @Override
    public synchronized void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (framePosted) {
            return;
        }

        // A null result draws loadFailBitmap instead, so the rect is always filled.
        if (bitmap != null) {
            this.canvas.drawBitmap(bitmap, null, this.rect, null);
        } else {
        	this.canvas.drawBitmap(surfaceView.loadFailBitmap, null, this.rect, null);
        }
    }


    // 文件不存在时，把预览图写入内存缓存和磁盘缓存
    @Override
    public void onLoadingFailed(String imageUri, View view,
    		FailReason failReason) {
        Logger.info("image_load_fail:" + failReason.getType().name());
        // The test matches on the cause's class name text. Any other failure is only logged.
        if (failReason.getCause() != null && failReason.getCause().getClass().toString()
                .contains("FileNotFoundException")) {
            // previewBitmap is stored under the built key and under imageUri. An IOException
            // from the second store is printed and ignored, and the first store still stands.
            String key = com.nostra13.universalimageloader.utils.MemoryCacheUtils
                    .generateKey(
                            imageUri,
                            com.nostra13.universalimageloader.utils.ImageSizeUtils.defineTargetSizeForView(
                                    new NoOpImageAware(this),
                                    new com.nostra13.universalimageloader.core.assist.ImageSize(
                                            100,
                                            100)));
            ImageLoader.getInstance().getMemoryCache()
                    .put(key, surfaceView.previewBitmap);
            try {
                ImageLoader.getInstance().getDiskCache()
                        .save(imageUri, surfaceView.previewBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
