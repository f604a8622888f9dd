/*
 * Stands in for CropImageView5 of the com.open.crop crop demo, which is not published as a
 * library. Own code written from this app's callers: shows a drawable under a fixed crop frame;
 * the image is moved by dragging and scaled by pinching; getCropImage() cuts out the framed part.
 */
package com.open.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView5 extends View {

	/** Margin, in dp, between the view's edge and the default crop frame. */
	private static final int MARGIN_DP = 20;

	private final Matrix matrix = new Matrix();
	private final RectF frame = new RectF();
	private final Paint framePaint = new Paint();
	private final ScaleGestureDetector scaleDetector;
	private Drawable drawable;
	private int cropWidthDp;
	private int cropHeightDp;
	private float lastX;
	private float lastY;

	public CropImageView5(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	/** Shows the drawable under a frame that fills the view less a margin. */
	public void setDrawable(Drawable drawable) {
		setDrawable(drawable, 0, 0);
	}

	/** Shows the drawable under a centred frame of the given size in dp. */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		cropWidthDp = cropWidth;
		cropHeightDp = cropHeight;
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		reset();
	}

	/** The framed part of the image in the image's own pixels; null with no image or no overlap. */
	public Bitmap getCropImage() {
		if (drawable == null) {
			return null;
		}
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		RectF source = new RectF(frame);
		inverse.mapRect(source);
		if (!source.intersect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
				|| Math.round(source.width()) < 1 || Math.round(source.height()) < 1) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.round(source.width()), Math.round(source.height()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-source.left, -source.top);
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		reset();
	}

	/** Places the frame and scales the image to cover it, centred. */
	private void reset() {
		if (drawable == null || getWidth() == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float w = cropWidthDp > 0 ? Math.min(cropWidthDp * density, getWidth()) : getWidth() - 2 * MARGIN_DP * density;
		float h = cropHeightDp > 0 ? Math.min(cropHeightDp * density, getHeight()) : getHeight() - 2 * MARGIN_DP * density;
		frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		int iw = Math.max(1, drawable.getIntrinsicWidth());
		int ih = Math.max(1, drawable.getIntrinsicHeight());
		float scale = Math.max(w / iw, h / ih);
		matrix.setScale(scale, scale);
		matrix.postTranslate(frame.centerX() - iw * scale / 2, frame.centerY() - ih * scale / 2);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		canvas.save();
		canvas.concat(matrix);
		drawable.draw(canvas);
		canvas.restore();
		canvas.save();
		canvas.clipOutRect(frame);
		canvas.drawColor(0x99000000);
		canvas.restore();
		canvas.drawRect(frame, framePaint);
	}

	/** Moves the image with the mean position of the fingers; the scale detector handles pinching. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0;
		float y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		x /= count;
		y /= count;
		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			invalidate();
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
