package com.renritor.facewriting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.renritor.facewriting.base.BaseSurfaceView;
import com.renritor.facewriting.model.SeatBean;

import java.util.Timer;

/**
 * 自定义模板编辑器
 */
public class CustomCreateTemplateSurfaceView extends BaseSurfaceView {
    /**
     * The timer
     */
    private Timer timer;

    /**
     * 构造方法
     *
     * @param ctx
     */
    public CustomCreateTemplateSurfaceView(Context ctx, AttributeSet attrs) {
        // Creates no Timer here, so timer stays null until startRefreshTimer runs.
        super(ctx, attrs);
    }

    @Override
    protected void drawSeats(Canvas canvas, int row_start, int row_end, int col_start, int col_end) {
        if (seatTable != null) {
            // Both ranges are inclusive, so row_end and col_end must be valid indices into
            // seatTable.
            for (int i = row_start; i <= row_end; i++) {
                for (int j = col_start; j <= col_end; j++) {
                    if (seatTable[i][j] == null) {
                        continue;
                    }
                    // Each cell is a square of side seatWidth, shifted by the scroll offset; e.g.
                    // seatWidth 30, offsetX 10 and column 2 give left 70, right 100.
                    bounds = new RectF(j * seatWidth
                            + offsetX, i * seatWidth + offsetY, (j + 1) * seatWidth + offsetX,
                            (i + 1) * seatWidth + offsetY);
                    // Status 1 draws a filled cell with an outline, status 2 draws chooseBG scaled
                    // into the cell, and any other status draws nothing.
                    switch (seatTable[i][j].status) {
                        case SeatBean.STATUS_NOT_CHOOSE:
                            canvas.drawRect(bounds, linePaint);
                            canvas.drawRect(bounds, strokePaint);
                            break;
                        case SeatBean.STATUS_ALREADY_CHOOSE:
                            canvas.drawBitmap(chooseBG, null, bounds, null);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isRendering = true;
        // A new RenderThread is made on every surface creation because a finished Thread cannot be
        // started again.
        renderThread = new RenderThread();
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears isRendering; renderThread is not joined or waited on here.
        isRendering = false;
    }

    /**
     * Schedules the timer task every 50 ms
     */
    private void startRefreshTimer() {
        timer = new Timer();
        // First run is immediate, then every 50 ms, on the Timer's own background thread.
        timer.schedule(new SurfaceRefreshTask(this), 0, 50);
    }

    /**
     * Cancels the timer
     */
    private void cancelRefreshTimer() {
        // startRefreshTimer must have run first, or timer is still null.
        timer.cancel();
    }

    /**
     * Runs the wait task on a new thread when a default width is set
     */
    private void redraw() {
        // A defaultWidth of zero starts no wait thread.
        if (defaultWidth != 0) {
            new Thread(new SurfaceWaitRunnable(this)).start();
        }
    }

}
