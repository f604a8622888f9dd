/*
 * Compares the app's version name with the one saved in preferences. When they differ, it saves
 * the current name and clears the activity's versionUnchanged flag. It waits 1.5 seconds either
 * way, then posts SPLASH_FLAG to the activity's handler.
 */
package com.renritor.facewriting;

import android.os.Message;
import android.os.SystemClock;

import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;

class LoadScreenVersionCheck implements Runnable
{
	
	final LoadScreenActivity activity;
	Message msg;
	
	LoadScreenVersionCheck(LoadScreenActivity _activity)
	{
		this.activity = _activity;
		msg = null;
	}
	
	@Override
	public void run()
	{
		String versionNameCurrent = CommonUtils.getVersionName(GApplication.getInstance());
		String versionNameSaved = PreferenceStore.getInstance(GApplication.getInstance()).getString("version_name", null);
		// A first launch has no saved name, and the null default never equals the current name, so
		// it counts as a change.
		if (!versionNameCurrent.equals(versionNameSaved))
		{
			PreferenceStore.getInstance(GApplication.getInstance()).putString("version_name", versionNameCurrent);
			/********** 文件信息写入完成 *********/
			activity.versionUnchanged = false;
			SystemClock.sleep(1500);
		}
		else
		{
			SystemClock.sleep(1500);
		}
		// The flag is written before the message is sent, so the handler reads the updated value.
		msg = activity.handler.obtainMessage();
		msg.what = LoadScreenActivity.SPLASH_FLAG;
		activity.handler.sendMessage(msg);
	}
	
}
