/*
 * Image-loader callback that copies one 100x100 tile, cut from a sheet three tiles wide, into a
 * grid cell on the edit surface's canvas. Drawing happens only until endFrame marks the frame
 * posted; both methods are synchronized on this listener, so a load cannot draw while the frame is
 * being closed. If loading fails because the file is missing, the surface's loadFailBitmap is
 * cached in memory and on disk under this URI.
 */
package com.renritor.facewriting.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.util.Logger;

import java.io.IOException;

class TileLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final EditAvatarSurfaceView surfaceView;
    private final int index;
    private final Canvas canvas;
    private final int column;
    private final int row;
    private boolean framePosted;


    TileLoadListener(EditAvatarSurfaceView view,int index ,int column,int row, Canvas canvas) {
    	this.surfaceView = view ;
        this.index = index;
        this.canvas = canvas;
        this.column = column;
        this.row = row;

    }

    /** As in EditAvatarLoadListener: a sheet that arrives after its frame is drawn by the next frame. */
    synchronized void endFrame() {
        framePosted = true;
    }

    // 图片加载成功时
    @Override
    public synchronized void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (framePosted) {
            return;
        }
        // Tiles run left to right, three per row: index 4 gives column 4%3 = 1 and row 4/3 = 1, so
        // the source square is (100,100)-(200,200).
        int left = (index % 3) * 100;
        int  top = (index / 3) * 100;

        Rect src = new Rect(left, top, left + 100, top + 100);

        // Grid cell column 2, row 1 with seatWidth 50 and offsets (10, 20) gives (110, 70)-(160,
        // 120); the casts truncate fractional pixels.
        int destLeft = (int) ((column * surfaceView.seatWidth) + surfaceView.offsetX) ;
        int destTop = (int) ((row * surfaceView.seatWidth) + surfaceView.offsetY) ;

        Rect dest = new Rect(destLeft, destTop,
        		(int) ((column * surfaceView.seatWidth) + surfaceView.offsetX + surfaceView.seatWidth),
        		(int) ((row * surfaceView.seatWidth) + surfaceView.offsetY+surfaceView.seatWidth));

        canvas.drawBitmap(bitmap, src, dest, null);

    }

    // 文件不存在时，把加载失败图写入内存缓存和磁盘缓存
    @Override
    public void onLoadingFailed(String imageUri, View view,
    		FailReason failReason) {
        Logger.info("image_load_fail:" + failReason.getType().name());
        if (failReason.getCause() != null && failReason.getCause().getClass().toString()
                .contains("FileNotFoundException")) {
            // The key joins the URI with the size resolved from a sizeless ImageAware, which falls
            // back to the given 100x100.
            String key = com.nostra13.universalimageloader.utils.MemoryCacheUtils
                    .generateKey(
                            imageUri,
                            com.nostra13.universalimageloader.utils.ImageSizeUtils.defineTargetSizeForView(
                                    new NoOpTileAware(this),
                                    new com.nostra13.universalimageloader.core.assist.ImageSize(
                                            100,
                                            100)));
            ImageLoader.getInstance().getMemoryCache()
                    .put(key, surfaceView.loadFailBitmap);
            try {
                ImageLoader.getInstance().getDiskCache()
                        .save(imageUri, surfaceView.loadFailBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
