/*
 * Paints the view's drawable through a BitmapShader as a filled circle centered in the view, then
 * strokes a border ring over it. onDraw turns the drawable into a Bitmap with toBitmap and sizes
 * everything from the smaller half-dimension of the view. The two paints, the border width and the
 * overlay flag are set once from XML attributes in the constructor and reused on every draw.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renritor.facing.R;

/**
 * Draws its image center-cropped into a circle, with an optional ring of border_width in
 * border_color. With border_overlay the ring is drawn over the image instead of around it.
 */
public class CircleImageView extends ImageView {
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int borderWidth;
	private final boolean borderOverlay;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float outer = Math.min(cx, cy);
		if (bitmap != null) {
			// Without overlay the image shrinks by the whole border width, so the ring fills the
			// band between radius and outer. Example: a 100x80 view with border 4 gives outer 40
			// and an image radius of 36; the ring is stroked at 38 with width 4 and covers 36 to
			// 40.
			float radius = borderOverlay ? outer : outer - borderWidth;
			// Scales the shorter side to the circle's diameter and centers the bitmap
			float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			// The translation comes after the scale so it works in scaled pixels. Example: a
			// 200x100 bitmap with radius 36 gets scale 0.72 and becomes 144x72, and it is shifted
			// so its center lands on (cx, cy); the extra width falls outside the circle.
			matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shader.setLocalMatrix(matrix);
			bitmapPaint.setShader(shader);
			canvas.drawCircle(cx, cy, radius, bitmapPaint);
		}
		if (borderWidth > 0) {
			// A stroke is centered on its path, so a radius of outer minus half the width keeps
			// the whole ring inside the view.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1 (a ColorDrawable, for example), so the size
		// is clamped to at least 1 to keep createBitmap from getting zero or a negative value.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		// For drawables that are not bitmaps, a new bitmap is rendered on every onDraw.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
