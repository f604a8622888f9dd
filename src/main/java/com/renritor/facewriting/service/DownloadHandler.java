/*
 * Receives the result messages that download threads send and handles them on this handler's own
 * thread, each keyed by the notifyId stored in the message data. A success opens the system
 * installer for the downloaded APK, records the download time for its package, drops the entry
 * from the shared download list and stops the service. A failure turns the progress notification
 * into a dismissible failure notice, replaces any earlier failure notice for the same app name,
 * and posts a CleanupTask that deletes the partial file and the entry. Any exception raised while
 * handling is caught and dropped.
 */
package com.renritor.facewriting.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler{
	final DownloadService downloadService;
	DownloadHandler(DownloadService service) {
		downloadService = service;
	}
	@Override
	public void handleMessage(Message msg) {
		try{
		Bundle data = msg.getData();
		int notifyId = data.getInt("notifyId");
		switch (msg.what) {
		case DownloadService.MSG_SUCCESS:
			// Reads the entry before it is removed below; the intent hands the file, in a new
			// task, to whatever app views APK files.
			Uri uri = Uri.fromFile(downloadService.downloads.get(notifyId)
					.getDownloadPath());
			
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			
			downloadService.notificationManager.cancel(notifyId);
			downloadService.downloads.get(notifyId).getNotification().tickerText = "下载完成";
			downloadService.notificationManager.notify(notifyId, downloadService.downloads
					.get(notifyId).getNotification());
			
			downloadService.notificationManager.cancel(notifyId);
			downloadService.startActivity(intent);
			
			downloadService.recordDownloadTime(downloadService.downloads.get(notifyId).getmPackageName());//下载的时间
			
			if(downloadService.downloads.get(notifyId)!=null)
				downloadService.downloads.delete(notifyId);
			downloadService.stopService(downloadService.launchIntent);
			
			break;
		case DownloadService.MSG_FAILED:
			String faild = data.getString("faild");
			
			Toast.makeText(downloadService.getApplicationContext(), "下载失败 ",
					Toast.LENGTH_SHORT).show();
			Notification notification =downloadService.downloads.get(notifyId).getNotification();
			notification.tickerText = faild;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(downloadService, downloadService.downloads.get(notifyId).getAppName(), faild, downloadService.contentIntent);
			
			downloadService.notificationManager.notify(notifyId, notification);
			downloadService.stopService(downloadService.launchIntent);
			// Cancels the notice left by this app's previous failure, then records this id so that
			// the next failure or retry can cancel it.
			if(downloadService.notifyIdsByApp!=null&&downloadService.notifyIdsByApp.containsKey(downloadService.downloads.get(notifyId).getAppName())){
				downloadService.cancelNotification(downloadService.notifyIdsByApp.get(downloadService.downloads.get(notifyId).getAppName()));
			}
			downloadService.notifyIdsByApp.put(downloadService.downloads.get(notifyId).getAppName(), notifyId);
			// Runs on this thread, as every other change of the download list does.
			post(new CleanupTask(this,notifyId));
			break;
		default:
			downloadService.stopService(downloadService.launchIntent);
			break;
		}
		}catch(Exception e){
			
		}
	}
}
