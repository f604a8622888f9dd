package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.d.d;
import com.renritor.facewriting.view.CircleImageView;

/**
 * Puts the loaded bitmap into the circle view as is. Nothing here crops or scales it.
 */
class ImageLoadListener extends d
{
	
	final EditTemplateAvatarActivity activity;
	
	private final CircleImageView imageView;

	ImageLoadListener(EditTemplateAvatarActivity _activity , CircleImageView imageView)
	{
		this.activity = _activity;
		this.imageView = imageView;
	}
	
	@Override
	public void a(String arg0 , View arg1 , Bitmap loadedImage , LoadedFrom arg2)
	{
		imageView.setImageBitmap(loadedImage);
	}
	
}
