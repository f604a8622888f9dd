/*
 * Draws the grid of cells for editing avatars, choosing each cell's look from its SeatBean status.
 * Cells that already hold or are adding an avatar load it through ImageLoader, either by index
 * into avatarUrlList or from the cell's cache_url. In thumb mode with 100 or more holes, those
 * cells show one shared preview bitmap and load no images. surfaceCreated starts a RenderThread
 * with isRendering set, and surfaceDestroyed clears the flag.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.BaseSurfaceView;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.model.SeatBean;
import com.renritor.facewriting.util.BitmapLoader;
import com.renritor.facing.R;

import java.util.List;

/**
 * 头像瓦片编辑视图
 */
public class EditAvatarSurfaceView extends BaseSurfaceView {

    private List<String> avatarUrlList;
    Bitmap previewBitmap;
    private int totalHoleNum;
    private boolean thumb;
    private Paint borderPaint;
    private float borderWidth;
    private Bitmap chooseBitmap;
    Bitmap loadFailBitmap;

    public EditAvatarSurfaceView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Decodes the three cell bitmaps and sets the orange highlight border, whose stroke width
     * equals borderWidth, so the inset rectangles in drawSeats stay inside their cell.
     */
    @Override
    protected void onInit() {
        borderWidth = 2f* GApplication.getInstance().pixelDensity;
        chooseBitmap = BitmapLoader.decodeResourceBitmap(R.drawable.avatar_can_choose_xuan_zhong, Bitmap.Config.ARGB_8888);
        previewBitmap = BitmapLoader.decodeResourceBitmap(R.drawable.avatar_preview, Bitmap.Config.ARGB_8888);
        loadFailBitmap = BitmapLoader.decodeResourceBitmap(R.drawable.edit_ay_load_fail, Bitmap.Config.ARGB_8888);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * GApplication.getInstance().pixelDensity);
        borderPaint.setColor(0xfffcbc78);
    }

    /**
     * seatTable is read without a null check, so it must be set before drawing. Cell (i, j) spans
     * columns and rows of seatWidth shifted by the offsets: i=2, j=3, seatWidth 40, offsetX 10,
     * offsetY 5 give left 130, top 85, right 170, bottom 125.
     */
    @Override
    protected void drawSeats(Canvas canvas, int row_start, int row_end, int col_start, int col_end) {
        for (int i = row_start; i <= row_end; i++) {
            for (int j = col_start; j <= col_end; j++) {
                if (seatTable[i][j] == null) {
                    continue;
                }
                bounds = new RectF(j * seatWidth + offsetX, i * seatWidth + offsetY, (j + 1) * seatWidth + offsetX, (i + 1) * seatWidth + offsetY);
                switch (seatTable[i][j].status) {
                    case SeatBean.STATUS_CAN_NOT_CHOOSE:
                        canvas.drawRect(bounds, linePaint);
                        canvas.drawRect(bounds, strokePaint);
                        break;
                    case SeatBean.STATUS_NOT_CHOOSE:
                        canvas.drawBitmap(chooseBG, null, bounds, null);
                        break;
                    case SeatBean.STATUS_ALREADY_CHOOSE:
                        // Large grids in thumb mode skip per-cell image loading; every other case
                        // loads the avatar that the cell's choseOrderNum points to.
                        if (thumb && totalHoleNum >= 100) {
                            canvas.drawBitmap(previewBitmap, null, bounds, null);
                        } else {
                            drawAvatarTile(canvas, i, j);
                        }
                        canvas.drawRect(bounds, strokePaint);
                        break;
                    case SeatBean.STATUS_NOT_CHOOSE_XUAN_ZHONG:
                        canvas.drawBitmap(chooseBitmap, null, bounds, null);
                        break;
                    case SeatBean.STATUS_ALREADY_CHOOSE_XUAN_ZHONG:
                        if (thumb && totalHoleNum >= 100) {
                            canvas.drawBitmap(previewBitmap, null, bounds, null);
                        } else {
                            drawAvatarTile(canvas, i, j);
                        }
                        // The highlight rectangle is inset by half the stroke so the stroke lies
                        // fully inside the cell: seatWidth 50 and borderWidth 4 give a rectangle
                        // from 2 to 48 within the cell, and the stroke then covers 0 to 50.
                        float borderX = j * seatWidth + offsetX + borderWidth / 2;
                        float borderY = i * seatWidth + offsetY + borderWidth / 2;
                        float borderX2 = j * seatWidth + offsetX + seatWidth - borderWidth / 2;
                        float borderY2 = i * seatWidth + offsetY + seatWidth - borderWidth / 2;
                        canvas.drawRect(borderX, borderY, borderX2, borderY2, borderPaint);
                        break;
                    // The cache statuses take their image from the cell's cache_url instead of
                    // avatarUrlList.
                    case SeatBean.STATUS_CACHE_ADD_AVATAR:
                        if (thumb && totalHoleNum >= 100) {
                            canvas.drawBitmap(previewBitmap, null, bounds, null);
                        } else {
                            drawAvatarFromUrl(canvas, i, j, bounds);
                        }
                        canvas.drawRect(bounds, strokePaint);
                        break;
                    case SeatBean.STATUS_CACHE_REMOVE_AVATAR:
                        canvas.drawBitmap(chooseBG, null, bounds, null);
                        break;
                    case SeatBean.STATUS_CACHE_ADD_AVATAR_XUAN_ZHONG:
                        if (thumb && totalHoleNum >= 100) {
                            canvas.drawBitmap(previewBitmap, null, bounds, null);
                        } else {
                            drawAvatarFromUrl(canvas, i, j, bounds);
                        }
                        float faceBorderX = j * seatWidth + offsetX + borderWidth / 2;
                        float faceBorderY = i * seatWidth + offsetY + borderWidth / 2;
                        float faceBorderX2 = j * seatWidth + offsetX + seatWidth - borderWidth / 2;
                        float faceBorderY2 = i * seatWidth + offsetY + seatWidth - borderWidth / 2;
                        canvas.drawRect(faceBorderX, faceBorderY, faceBorderX2, faceBorderY2, borderPaint);
                        break;
                    case SeatBean.STATUS_CACHE_REMOVE_AVATAR_XUAN_ZHONG:
                        canvas.drawBitmap(chooseBitmap, null, bounds, null);
                        break;
                }
            }
        }
    }

    /**
     * Hands the canvas and cell bounds to the listener, asks ImageLoader for the cached URL, then
     * calls endFrame on the same listener once loadImage returns.
     */
    private void drawAvatarFromUrl(Canvas canvas, int i, int j, RectF bounds) {
    	EditAvatarLoadListener listener = new EditAvatarLoadListener(this, canvas, bounds);
    	ImageLoader.getInstance().loadImage(seatTable[i][j].cache_url, listener);
    	listener.endFrame();
    }

    /**
     * Draws nothing when avatarUrlList is null or empty, or when the cell's choseOrderNum is empty
     * or "0".
     */
    private void drawAvatarTile(Canvas canvas, int i, int j) {
        if (null == avatarUrlList || avatarUrlList.size() == 0) {
            return;
        }
        String choseOrder = seatTable[i][j].choseOrderNum;// 0表示不填头像
        if (!TextUtils.isEmpty(choseOrder) && !"0".equals(choseOrder)) {
        	// choseOrderNum must be two integers joined by "_", or parsing throws; "3_7" picks
        	// avatarUrlList index 3 and passes order index 7 to the listener, and index 3 must be
        	// below the list size.
        	String[] parts = choseOrder.split("_");
        	int number = Integer.parseInt(parts[0]);
        	int orderIndex = Integer.parseInt(parts[1]);
        	String avatarUrl = avatarUrlList.get(number);
        	
			// The listener receives the column j before the row i.
			TileLoadListener listener = new TileLoadListener(this, orderIndex, j, i, canvas);
			ImageLoader.getInstance().loadImage(avatarUrl, listener);
			listener.endFrame();
        }
    }

    public List<String> getAvatarUrlList() {
        return avatarUrlList;
    }

    public void setAvatarUrlList(List<String> avatarUrlList) {
        this.avatarUrlList = avatarUrlList;
    }

    public int getTotalHoleNum() {
        return totalHoleNum;
    }

    public void setTotalHoleNum(int totalHoleNum) {
        this.totalHoleNum = totalHoleNum;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    @Override
    public void setDefWidth(float width) {
        super.setDefWidth(width);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isRendering = true;
        renderThread = new RenderThread();
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isRendering = false;
    }

    /**
     * Starts a wait task on a new thread only once defaultWidth is nonzero.
     */
    private void redraw() {
        if (defaultWidth != 0) {
            new Thread(new EditSurfaceWaitRunnable(this)).start();
        }
    }
}
