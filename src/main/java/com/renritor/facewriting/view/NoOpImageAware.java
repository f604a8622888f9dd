/*
 * An ImageAware with no view behind it: both setters decline the image, it never counts as
 * collected, and its id, width and height are 0. EditAvatarLoadListener passes it to
 * ImageSizeUtils.defineTargetSizeForView only to build a memory cache key.
 */
package com.renritor.facewriting.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

class NoOpImageAware implements com.nostra13.universalimageloader.core.imageaware.ImageAware {
	final EditAvatarLoadListener editAvatarLoadListener ;
	
	NoOpImageAware(EditAvatarLoadListener editAvatarLoadListener){
		this.editAvatarLoadListener = editAvatarLoadListener ;
	}
	
    @Override
    public boolean setImageDrawable(Drawable drawable) {
        return false;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        return false;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    /**
     * A width and height of 0 make the size calculation fall back to the maximum size it is given.
     */
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public ViewScaleType getScaleType() {
        return null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }


}
