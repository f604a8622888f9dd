/*
 * Shows a template grid read-only: a stretched background bitmap first, then each cell by numeric
 * status as an outline, the chooseBG image or the alreadyRushBitmap image. Frames come from a
 * thread started by redraw, which surfaceCreated calls after setting running; surfaceDestroyed
 * clears running.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.renritor.facewriting.base.BaseSurfaceView;

/**
 * 模板展示视图
 */
public class JustShowTemplateSurfaceView extends BaseSurfaceView {

    /**
     * 已完成的格子图片
     */
    private Bitmap alreadyRushBitmap;

    /**
     * 构造方法
     *
     * @param ctx
     */
    public JustShowTemplateSurfaceView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    protected void drawSeats(Canvas canvas, int row_start, int row_end, int col_start, int col_end) {
        // The background is drawn first so the cells paint over it.
        drawStretchedBackground(canvas);
        if (seatTable != null) {
            for (int i = row_start; i <= row_end; i++) {
                for (int j = col_start; j <= col_end; j++) {
                    if (seatTable[i][j] == null) {
                        continue;
                    }
                    bounds = new RectF(j * seatWidth
                            + offsetX, i * seatWidth + offsetY, (j + 1) * seatWidth + offsetX,
                            (i + 1) * seatWidth + offsetY);
                    switch (seatTable[i][j].status) {
                        case 1:
                            // The filled rectangle is skipped when a background exists, so status
                            // 1 cells show the background with only their outline.
                            if (backgroundBitmap == null) {
                                canvas.drawRect(bounds, linePaint);
                            }
                            canvas.drawRect(bounds, strokePaint);
                            break;
                        case 2:
                            canvas.drawBitmap(chooseBG, null, bounds, null);
                            break;
                        // Status 3 cells draw whatever setAlreadyRushBitmap supplied.
                        case 3:
                            canvas.drawBitmap(alreadyRushBitmap, null, bounds, null);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void setDefWidth(float width) {
        super.setDefWidth(width);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // No RenderThread starts here; frames come from the thread that redraw starts.
        running = true;
        redraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    /**
     * Unlike the editor views, this starts a new wait thread on every call with no defaultWidth
     * check.
     */
    public void redraw() {
        new Thread(new JustShowSurfaceWaitRunnable(this)).start();
    }

    /**
     * Logs one debug line and returns drawFrame's result unchanged.
     */
    final boolean logAndDrawFrame() {
        Log.d("FaceWritingTest", "just_show");
        return drawFrame();
    }

    /**
     * Refreshes viewWidth and viewHeight from the measured size and stretches the whole bitmap
     * over the view, ignoring the grid offsets.
     */
    private void drawStretchedBackground(Canvas canvas) {
        if (backgroundBitmap != null) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            RectF bounds = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawBitmap(backgroundBitmap, null, bounds, null);
        }
    }

    public Bitmap getAlreadyRushBitmap() {
        return alreadyRushBitmap;
    }

    public void setAlreadyRushBitmap(Bitmap alreadyRushBitmap) {
        this.alreadyRushBitmap = alreadyRushBitmap;
    }

}
