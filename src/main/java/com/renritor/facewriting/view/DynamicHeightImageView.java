/*
 * Shows an image whose size follows one measured side times heightRatio, and optionally clips it
 * while drawing. XML attributes read once at construction choose which side drives the size and
 * which clip is used: the top two corners rounded, or an oval with a white border. Each onDraw
 * rebuilds the clip path from the current size before the image is drawn.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facing.R;

public class DynamicHeightImageView extends ImageView {
    private double heightRatio = 1.0;
    private boolean fitWidth = true;
    private boolean topCorner;
    private Path clipPath;
    private RectF bounds;
    private boolean circleCrop;
    private Paint borderPaint;

    public DynamicHeightImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * borderPaint is only created when attributes are present, and circleCrop can only become true
     * in that same branch, so onDraw never strokes with a null paint.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        clipPath = new Path();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WqzAttrs);
            topCorner = a.getBoolean(R.styleable.WqzAttrs_showTopTwoCorner, false);
            circleCrop = a.getBoolean(R.styleable.WqzAttrs_showRoundImage, false);
            fitWidth = a.getBoolean(R.styleable.WqzAttrs_widthShuoLeSuan, true);
            a.recycle();
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(1f * GApplication.getInstance().pixelDensity);
            borderPaint.setAntiAlias(true);
        }
    }

    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {
            // set the image views size
            int width;
            int height;
            // With fitWidth, width 300 and ratio 1.5 give height 450; without it, the measured
            // height drives the width, so height 200 and ratio 0.5 give width 100.
            if (fitWidth) {
                // fit to the real width:
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) (width * heightRatio);
            } else {
                // fit to the real height:
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * heightRatio);
            }

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // bounds follows the size of each draw, and the clip path is built from it anew.
        if (bounds == null) {
            bounds = new RectF();
        }
        bounds.set(0, 0, width, height);
        clipPath.reset();
        if (topCorner) {
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded by 20 px.
            clipPath.addRoundRect(bounds, new float[] { 20, 20, 20, 20, 0, 0, 0, 0 }, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        if (circleCrop) {
            // Radii of half the width and half the height turn the rectangle into an oval, which
            // is a circle only when the view is square; the halves use integer division.
            clipPath.addRoundRect(bounds, width / 2, height / 2, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // The border is drawn after super.onDraw so it lies over the clipped image, with its
        // radius 5 px inside half the width.
        if (circleCrop) {
            canvas.drawCircle(width / 2, height / 2, width / 2 - 5, borderPaint);
        }
    }

    public boolean isTopCorner() {
        return topCorner;
    }

    /**
     * Changing the flag does not invalidate the view; it takes effect on the next draw.
     */
    public void setTopCorner(boolean topCorner) {
        this.topCorner = topCorner;
    }
}
