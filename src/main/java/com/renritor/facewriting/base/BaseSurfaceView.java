/*
 * Draws a scrollable, zoomable grid of seats on a SurfaceView, with optional row and column rulers
 * pinned to the left and top edges. Callers set the seat table, the row and column counts and a
 * default cell width, then change offsetX, offsetY and scale. Each drawFrame locks the canvas and
 * clears it to white. Once a default width is set, it works out which rows and columns are in view
 * and passes that range to the subclass's drawSeats. RenderThread calls drawFrame in a loop while
 * isRendering is true.
 */
package com.renritor.facewriting.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.BitmapLoader;
import com.renritor.facewriting.util.Logger;
import com.renritor.facing.R;

public abstract class BaseSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * {@link SurfaceHolder}实例
     */
    protected SurfaceHolder holder;

    /**
     * Indexed by row and then column; rowSize and columnSize, not the array's lengths, cap the
     * ranges passed to drawSeats.
     */
    protected SeatBean[][] seatTable;
    protected int rowSize;
    protected int columnSize;
    private boolean showRuler = true;

    /**
     * 画笔
     */
    protected Paint fillPaint, strokePaint, linePaint, textPaint,
            shadowPaint;


    public boolean running;

    /**
     * 显示比例
     */
    public float scale = 1f;
    /**
     * surfaceview宽和高
     */
    protected float viewWidth, viewHeight;
    /**
     * 横向和纵向偏移量
     */
    public float offsetX = 0, offsetY = 0;
    /**
     * 一个座位占的像素宽度
     */
    public float seatWidth, defaultWidth;
    protected Bitmap chooseBG, backgroundBitmap;

    /**
     * 渲染线程运行状态
     */
    protected volatile boolean isRendering;
    protected RenderThread renderThread;
    protected RectF bounds = null;
    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this); // 回调函数的实现类

        loadChooseBg();

        initPaints();

        onInit();
    }

    /**
     * 加载选择座位的背景
     */
    private void loadChooseBg() {
        chooseBG = BitmapLoader.decodeResourceBitmap(R.drawable.choose_bg,
                Bitmap.Config.ARGB_8888);
    }

    @SuppressLint("NewApi")
    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(0xffdddddd);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);

        fillPaint = new Paint();
        fillPaint.setColor(0xffffffff);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setColor(0xff835d5c);
        // seatWidth is still 0 when the constructor gets here, so the text size is set again
        // before each ruler is drawn.
        textPaint.setTextSize(seatWidth / 2);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(5, 3, 3, 0xffeae9e9);
    }

    /**
     * 暴露定制化初始化方法
     */
    protected void onInit() {

    }

    /**
     * 绘制座位和刻度
     *
     * @return 画布不可用时返回false
     */
    public boolean drawFrame() {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return false;
        }
        canvas.drawColor(Color.WHITE);

        // Until setDefWidth supplies a nonzero width, frames stay plain white, which also keeps
        // seatWidth from being zero in the divisions below.
        if (defaultWidth != 0) {
            drawScene(canvas);
        }

        holder.unlockCanvasAndPost(canvas);

        return true;
    }

    /**
     * 计算可见的行列范围并绘制座位，需要时绘制刻度
     */
    private void drawScene(Canvas canvas) {
        // The cell size follows the zoom: a defaultWidth of 40 and a scale of 1.5 give 60 pixels.
        seatWidth = defaultWidth * scale;
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // The first visible row is 0 while offsetY is at or above -seatWidth; otherwise it is the
        // count of whole cells scrolled off the top. Example: seatWidth 60 and offsetY -250 give
        // -190/60 = -3.17, which truncates to -3 and is negated to 3.
        int rowStart = (int) (offsetY + seatWidth) >= 0 ? 0 : -(int) ((int) (offsetY + seatWidth)
                / seatWidth);

        // Adds the rows that fit in the view plus two spares, so rows partly shown at both edges
        // are drawn, then caps at the last row index. Example: viewHeight 1000, seatWidth 60 and
        // rowStart 3 give 16+3+2 = 21.
        int rowEnd = (int) (viewHeight / seatWidth) + rowStart;
        rowEnd += 2;
        rowEnd = Math.min(rowSize - 1, rowEnd);

        // This is the same calculation for columns, except that 0.5 is added to the offset before
        // truncating.
        int columnStart = (int) (offsetX + seatWidth + 0.5f) > 0 ? 0 : -(int) ((int) (offsetX + seatWidth + 0.5f)
                / seatWidth);
        int columnEnd = (int) (viewWidth / seatWidth) + columnStart;
        columnEnd += 2;

        columnEnd = Math.min(columnSize - 1, columnEnd);

        drawSeats(canvas, rowStart, rowEnd, columnStart, columnEnd);
        if (showRuler) {
            drawColumnRuler(canvas, columnStart, columnEnd);

            drawRowRuler(canvas, rowStart, rowEnd);
            // With the ruler on, the corner cell where both rulers meet is filled in the text
            // colour and crossed by a white diagonal line.
            canvas.drawRect(0, 0, seatWidth, seatWidth, textPaint);
            canvas.drawLine(0, 0, seatWidth, seatWidth, linePaint);
        }

    }

    private void drawColumnRuler(Canvas canvas, int start, int end) {
        textPaint.setTextSize(seatWidth / 2);
        //画列刻度
        for (int j = start; j <= end; j++) {
            // Each column gets a shadowed cell in the top strip at its scrolled x, while y stays
            // fixed, so this ruler moves sideways with the grid but stays at the top.
            canvas.drawRect(j * seatWidth + offsetX,
                    0, seatWidth + j * seatWidth + offsetX,
                    seatWidth, shadowPaint);

            // Every fifth column except 0 (5, 10, 15 and so on) gets its index and a tick mark at
            // its left edge in the lower part of the strip.
            if (j % 5 == 0 && j != 0) {
                canvas.drawText(j + "", j * seatWidth + offsetX - (float) (seatWidth * 0.15), (float) (seatWidth * 0.5), textPaint);
                canvas.drawLine(j * seatWidth + offsetX, (float) (seatWidth * 0.7), j * seatWidth + offsetX, seatWidth, textPaint);
            }
        }
    }

    private void drawRowRuler(Canvas canvas, int start, int end) {
        textPaint.setTextSize(seatWidth / 2);
        //画行刻度
        for (int i = start; i <= end; i++) {
            // Mirrors the column ruler: the cells stay at the left edge at their scrolled y, and
            // every fifth row except 0 is labelled.
            canvas.drawRect(0,
                    i * seatWidth + offsetY, seatWidth,
                    seatWidth + i * seatWidth + offsetY, shadowPaint);

            if (i % 5 == 0 && i != 0) {
                canvas.drawText(i + "", (float) (seatWidth * 0.1), i * seatWidth + offsetY + (float) (seatWidth * 0.2), textPaint);
                canvas.drawLine((float) (seatWidth * 0.7),
                        i * seatWidth + offsetY, seatWidth,
                        i * seatWidth + offsetY, textPaint);
            }
        }
    }

    /**
     * Tiles the background bitmap, resized to bWidth*scale on each side, from the tile covering
     * the current offset up to whichever is fewer: the tiles spanning the grid or those filling
     * the view plus three.
     */
    private void drawBackground(Canvas canvas) {

        if (null != backgroundBitmap) {
            int bHeight = backgroundBitmap.getHeight();
            int bWidth = backgroundBitmap.getWidth();
            Bitmap scaledBitMap = Bitmap.createScaledBitmap(backgroundBitmap, (int) (bWidth * scale), (int) (bWidth * scale), true);
            bWidth = scaledBitMap.getWidth();
            bHeight = scaledBitMap.getHeight();

            int rowStart = (int) offsetY + bHeight >= 0 ? 0 : -((int) offsetY + bHeight)
                    / bHeight;

            int rowEnd = (int) (seatWidth * rowSize / bWidth + 1);
            rowEnd = Math.min(rowEnd, (int) (rowStart + viewHeight / bHeight + 3));

            int columnStart = (int) offsetX + bWidth >= 0 ? 0 : -((int) offsetX + bWidth) / bWidth;
            int columnEnd = (int) (seatWidth * columnSize / bHeight + 1);
            columnEnd = Math.min(columnEnd, (int) (columnStart + viewWidth / bWidth + 3));

            for (int i = rowStart; i < rowEnd; i++) {
                for (int j = columnStart; j < columnEnd; j++) {
                    canvas.drawBitmap(scaledBitMap, offsetX + j * bWidth,
                            offsetY + i * bHeight, null);
                }
            }
        }
    }

    /**
     * Receives inclusive row and column ranges, already capped at rowSize-1 and columnSize-1, with
     * starts that are never below 0.
     */
    protected abstract void drawSeats(Canvas canvas, int rowStart, int rowEnd, int columnStart, int columnEnd);

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
    }

    public void setSeatTable(SeatBean[][] seatTable) {
        this.seatTable = seatTable;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

    public void setColumnSize(int columnSize) {
        this.columnSize = columnSize;
    }

    public void setDefWidth(float defWidth) {
        this.defaultWidth = defWidth;
    }

    /**
     * Draws frames back to back with no pause; a false return from drawFrame (no surface) just
     * leads to another try. The loop ends only after isRendering turns false and the current frame
     * finishes.
     */
    public class RenderThread extends Thread {

        @Override
        public void run() {
            super.run();

            while (isRendering) {
                Logger.info("isRender" + isRendering);
                drawFrame();
            }
        }
    }

    /**
     * surfaceCreated and surfaceDestroyed are not implemented here, so concrete subclasses must
     * supply them.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public void setShowRuler(boolean showRuler) {
        this.showRuler = showRuler;
    }

    public int getRowSize() {
        return rowSize;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public float getSeatWidth() {
        return seatWidth;
    }

    public Bitmap getChooseBG() {
        return chooseBG;
    }

    public void setChooseBG(Bitmap chooseBG) {
        this.chooseBG = chooseBG;
    }
}
