/*
 * Cuts one 100x100 tile out of a loaded image and shows it in a circular view. The tile is picked
 * by index from a grid three tiles wide.
 */
package com.renritor.facewriting;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renritor.facewriting.view.CircleImageView;

class CropImageLoadListener extends SimpleImageLoadingListener
{
	
	final EditTemplateAvatarActivity activity;
	
	private final int index;
	private final CircleImageView imageView;
	
	CropImageLoadListener(EditTemplateAvatarActivity _activity , int index , CircleImageView imageView)
	{
		this.activity = _activity;
		this.index = index;
		this.imageView = imageView;
	}
	
	/**
	 * Index 4 maps to column 4 % 3 = 1 and row 4 / 3 = 1, so the crop starts at x 100, y 100. The
	 * loaded image must reach at least x 200, y 200 for that tile.
	 */
	@Override
	public void onLoadingComplete(String imageUri , View view , Bitmap loadedImage)
	{
		// 从每行3个的拼图中截取第index个100x100的图块
		Bitmap cropBitmap = Bitmap.createBitmap(loadedImage , index % 3 * 100 , index / 3 * 100 , 100 , 100);
		imageView.setImageBitmap(cropBitmap);
	}
	
}
