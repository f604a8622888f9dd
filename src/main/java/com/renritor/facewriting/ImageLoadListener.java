/*
 * Shows a loaded image, whole and uncropped, in a circular view. The loader's own view argument is
 * ignored in favor of the view held here.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renritor.facewriting.view.CircleImageView;

class ImageLoadListener extends SimpleImageLoadingListener
{
	
	final EditTemplateAvatarActivity activity;
	
	private final CircleImageView imageView;

	ImageLoadListener(EditTemplateAvatarActivity _activity , CircleImageView imageView)
	{
		this.activity = _activity;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoadingComplete(String imageUri , View view , Bitmap loadedImage)
	{
		// Unlike CropImageLoadListener, no tile is cut, so the full bitmap at its loaded size is
		// shown.
		imageView.setImageBitmap(loadedImage);
	}
	
}
