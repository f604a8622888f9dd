package com.renritor.facewriting.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * Used only while building a tile key. Every method returns false, null or 0, so it reports no
 * view, no size and no scale type.
 */
class NoOpTileAware implements com.nostra13.universalimageloader.core.c.a {
	final TileLoadListener editAvatarLoadListener ;
	
	NoOpTileAware(TileLoadListener editAvatarLoadListener){
		this.editAvatarLoadListener = editAvatarLoadListener ;
	}
	
    @Override
    public boolean a(Drawable paramDrawable) {
        return false;
    }

    @Override
    public boolean a(Bitmap paramBitmap) {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public View d() {
        return null;
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public ViewScaleType c() {
        return null;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public int b() {
        return 0;
    }


}
