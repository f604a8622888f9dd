/*
 * Sizes a RelativeLayout so its height follows its width times heightRatio; setHeightRatio
 * requests a new layout only when the ratio actually changes.
 */
package com.renritor.facewriting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DHRelativeLayout extends RelativeLayout {
    private double heightRatio = 1.0;
    public DHRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // A ratio of zero or less falls back to normal RelativeLayout measuring; otherwise width
        // 400 with ratio 0.75 gives height 300, whatever height the parent offered.
        if (heightRatio > 0.0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
