package com.renritor.facewriting;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.Logger;

/**
 * Handles message 1 from LoadScreenVersionCheck and picks the next screen from the login state and
 * the launch link.
 */
class LoadScreenHandler extends Handler
{
	
	final LoadScreenActivity activity;
	
	LoadScreenHandler(LoadScreenActivity _activity)
	{
		this.activity = _activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case LoadScreenActivity.SPLASH_FLAG:
			String facewriteSign = "";
			Uri uri = activity.getIntent().getData();
			if(uri != null)
			{
				Logger.info("raw_facewriteSign:" + uri.getPath());
				// Drops the leading slash, so "/abc" gives "abc"; "/" and a link without a path give
				// an empty sign.
				facewriteSign = TextUtils.isEmpty(uri.getPath()) ? "" : uri.getPath().substring(1, uri.getPath().length());
			}
			Logger.info("facewriteSign:" + facewriteSign);
			if (TextUtils.isEmpty(GApplication.getInstance().userSign))
			{
				// versionUnchanged is false after LoadScreenVersionCheck sees a new or first version,
				// which sends the user to the guide instead.
				if (activity.versionUnchanged)
				{
					ThirdPartyLogIn.start(activity , facewriteSign);
					activity.finish();
				} 
				else
				{
					// On this path the link sign is not passed on.
					GuideActivity.start(activity , true);
					activity.finish();
				}
			}
			else 
			{
				if(TextUtils.isEmpty(facewriteSign))
				{
					if (activity.versionUnchanged)
					{
						MainActivity.start(activity);
						activity.finish();
					} 
					else
					{
						GuideActivity.start(activity , true);
						activity.finish();
					}
				}
				else
				{
					// Logged in with a link: nothing finishes here, and loadFaceBookInfo takes
					// over.
					activity.loadFaceBookInfo(facewriteSign);
				}
			}
			break;
		}
	}
	
}
