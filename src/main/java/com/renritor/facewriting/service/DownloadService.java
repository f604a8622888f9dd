/*
 * Runs APK downloads requested through start intents, each on its own thread, and shows the
 * progress of each in its own notification. Every accepted request gets an id taken from the
 * current time, and that id is both the key into the static downloads list and the notification
 * id. The request handler fills a DownAppBean with the URL, directory, file and notification,
 * stores it, and then starts a DownloadTask. The task creates the file, calls downloadFile to
 * stream the body, and sends MSG_SUCCESS or MSG_FAILED with the id to DownloadHandler. A request
 * is refused with a toast when the same package is already downloading or external storage is not
 * mounted. A file that already exists is offered for install instead of being downloaded again.
 */
package com.renritor.facewriting.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import com.renritor.facewriting.model.DownAppBean;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.Constants;
import com.renritor.facewriting.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件下载服务，通过Service把文件下载事务交给其他线程，不卡主线程,同时在通知栏显示下载进度。
 * 
 */
public class DownloadService extends Service {
	/**
	 * Active downloads by notification id, shared by the download threads, DownloadHandler and
	 * CleanupTask; created on the first accepted request and emptied as downloads finish or fail.
	 */
	public static SparseArray<DownAppBean> downloads;
	NotificationManager notificationManager = null;
	Intent launchIntent=null;
	PendingIntent contentIntent=null;
	/**
	 * Maps an app name to the id of that app's last failure notification, so a retry or a new
	 * failure can cancel the old one.
	 */
	Map<String,Integer> notifyIdsByApp=new ConcurrentHashMap<String,Integer>();
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int iconResId;
	public static final int TIMEOUT_MS = 15000;
	public static final int MSG_FAILED = 0;
	public static final int MSG_SUCCESS = 1;
	/**
	 * The handler is created with the service, so its messages are handled on the thread that
	 * constructed the service.
	 */
	private Handler handler = new DownloadHandler(this);

	class DownloadTask implements Runnable {
		/**
		 * The message is obtained when the task is built and sent from each way out of run; its
		 * bundle carries the id and, on failure, the text the handler shows.
		 */
		Message message = handler.obtainMessage();

		private int notifyId = 0;
		private Bundle bundle = null;
		private String appName=null;
		DownloadTask(int notifyId,String appName) {
			this.notifyId = notifyId;
			bundle = new Bundle();
			bundle.putInt("notifyId", notifyId);
			this.appName=appName;
		}

		@Override
		public void run() {
			message.what = MSG_SUCCESS;
			boolean result;
			try {
				// A failure to create the directory or the file ends the task with MSG_FAILED
				// before any network access.
				if (!downloads.get(notifyId).getDownloadDir().exists()) {
					downloads.get(notifyId).getDownloadDir().mkdirs();
				}
				if (!downloads.get(notifyId).getDownloadPath().exists())
					downloads.get(notifyId).getDownloadPath().createNewFile();
			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = MSG_FAILED;
				bundle.putString("faild", "下载失败");
				message.setData(bundle);
				handler.sendMessage(message);
				return;
			}

			try {
				result = downloadFile(downloads.get(notifyId).getDownloadUrl(),
						downloads.get(notifyId).getDownloadPath(), notifyId,appName);
				if (result) {
					message.setData(bundle);
					handler.sendMessage(message);
				} else {
					message.what = MSG_FAILED;
					bundle.putString("faild", "下载失败");
					message.obj = result;
					message.setData(bundle);
					handler.sendMessage(message);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = MSG_FAILED;
				bundle.putString("faild", "下载失败");
				message.setData(bundle);
				handler.sendMessage(message);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		try {
			// Notifications use the app icon, falling back to the system download icon if the
			// package lookup fails.
			iconResId = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			iconResId=android.R.drawable.stat_sys_download;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			handleDownloadRequest(intent);
		}
		super.onStart(intent, startId);
	}

	private void handleDownloadRequest(Intent intent) {
		
		int notifyId = (int) System.currentTimeMillis();
		String downloadUrl = intent.getStringExtra("url");
		DownAppBean appinfo = (DownAppBean) intent.getSerializableExtra("dAppInfo");
		boolean packageDownloading = false;
		// Compares the package name of every active download; a match leads only to the "please
		// wait" toast at the end.
		if (downloads != null && downloads.size() > 0) {
			for (int i = 0; i < downloads.size(); i++)
				if (downloads.valueAt(i).getmPackageName().equals(appinfo.getmPackageName())) {
					packageDownloading = true;
					break;
				}
		}

		if (!packageDownloading) {
			if (!android.os.Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// 没有挂载SD卡，无法下载文件
				Toast.makeText(this,"请安装SD卡后再下载！", Toast.LENGTH_SHORT).show();
				return;
			}
			File downloadDir = new File(Constants.FACING_DIR);
			// Takes the URL's last path segment and strips every non-word character, so
			// "/game.apk" becomes "gameapk".
			String fileName = downloadUrl.substring(
					downloadUrl.lastIndexOf("/"), downloadUrl.length());
			fileName =fileName.replaceAll("\\W",""); // 去除除字母_数字外的字符
			File downloadFile = new File(downloadDir.getPath(), fileName);
			//错误重复后缀名
			if(downloadFile.toString().contains("apk")){
				// Cuts the path at its last "apk" and appends ".apk", so ".../gameapk" becomes
				// ".../game.apk".
				String downname=downloadFile.getAbsolutePath().substring(0,downloadFile.getAbsolutePath().lastIndexOf("apk"));
				downloadFile=new File(downname+".apk");
			}
			
			boolean fileDownloading=false;
			// An existing file is not downloaded again. If it belongs to an active download,
			// nothing happens. Otherwise it opens in the installer, unless the package is already
			// installed, in which case only a toast is shown.
			if (downloadFile.exists()) {
				
				if(downloads!=null){
					for(int i=0;i<downloads.size();i++)
						if(downloadFile.getAbsolutePath().equals(downloads.valueAt(i).getDownloadPath().getAbsolutePath())){
							fileDownloading=true;
							break;
						}
				}
				if(!fileDownloading){
					if(!CommonUtils.isAppInstalled(DownloadService.this, appinfo.getmPackageName())){
						Uri installuri = Uri.fromFile(downloadFile);
						Intent installapk = new Intent();
						installapk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						installapk.setAction(Intent.ACTION_VIEW);
						installapk.setDataAndType(installuri, "application/vnd.android.package-archive");
						startActivity(installapk);

					}else{
						ToastUtils.showShortToast("您已经安装了哟~快去体验吧");
					}
				}
				return;
			}

			// -- Begin 启动下载任务
			if (downloads == null){
				// Created lazily on the first accepted request.
				downloads = new SparseArray<DownAppBean>();
			}
			
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// 在Notification上显示下载进度
			long when = System.currentTimeMillis();
			Notification notification = new Notification(iconResId,
					"正在下载" + appinfo.getAppName(), when);
			launchIntent = new Intent(this, getClass());
			contentIntent = PendingIntent.getActivity(this, 0,launchIntent, 0);
			notification.setLatestEventInfo(this, appinfo.getAppName(),"下载进度 : 0%", contentIntent);
			// Stops the user from clearing the progress notification while the download runs; the
			// failure path replaces the flags with auto-cancel.
			notification.flags |= Notification.FLAG_NO_CLEAR;

			// -- End 设置Notification
			appinfo.setDownloadUrl(downloadUrl);
			appinfo.setDownloadDir(downloadDir);
			appinfo.setDownloadPath(downloadFile);
			appinfo.setNotification(notification);
			// The entry has to be stored before the thread starts, because the task and
			// downloadFile look it up by id.
			downloads.put(notifyId, appinfo);
			notificationManager.notify(notifyId, notification);

			Thread thread = new Thread(new DownloadTask(notifyId,appinfo.getAppName()));
			thread.start();

			Toast.makeText(this, "正在下载" + appinfo.getAppName(),Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(this, "正在下载，请稍后", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true only for an HTTP 200 response whose byte count equals the reported length, or
	 * for any byte count when the length is unknown. Other responses and exceptions caught here
	 * return false, while an exception thrown when closing the streams reaches the caller.
	 */
	public boolean downloadFile(String urlStr, File file, int notifyId,String appName)throws Exception {
		// Clears a failure notification that an earlier attempt for the same app name left behind.
		if (notifyIdsByApp != null && notifyIdsByApp.containsKey(downloads.get(notifyId).getAppName())) 
			cancelNotification(notifyIdsByApp.get(downloads.get(notifyId).getAppName()));
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		FileOutputStream fos = null;
		long startTime = System.currentTimeMillis();
		int contentlenght = 0;
		long downloadedCount = 0;
		boolean finished = false;
		try {
			URL url = new URL(urlStr);// 建立URL对象
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			urlConnection.setRequestProperty("Referer","http://www.rtbwall.cn/APP_ID_PLACEHOLDER");
			urlConnection.setConnectTimeout(TIMEOUT_MS);
			urlConnection.setReadTimeout(TIMEOUT_MS);
			// Asking for the length opens the connection; the value is -1 when the server sends no
			// length.
			contentlenght = urlConnection.getContentLength();
			// When an editor is set, saves the expected length under the sanitized name, which
			// does not have the ".apk" rewrite applied.
			if(editor!=null){
				String filename=urlStr.substring(
						urlStr.lastIndexOf("/"), urlStr.length());
				filename = filename.replaceAll("\\W",""); // 去除除字母_数字外的字符
				editor.putInt(filename, contentlenght);
				editor.commit();
			}
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = urlConnection.getInputStream();
				fos = new FileOutputStream(file, false);
				byte[] buf = new byte[4096];
				int ch = 0;
				// Each pass writes the previous chunk before reading the next one, so the first
				// pass writes nothing, and a read of 0 or -1 ends the loop after the last chunk
				// has been written.
				while (true) {
					fos.write(buf, 0, ch);
					// Progress is refreshed at most once a second and not on the final byte. The
					// percentage uses long arithmetic, so 2048 of 4096 bytes shows 50%.
					downloadedCount += ch;
					// 每隔一秒刷新一次通知栏中的下载进度
					if (contentlenght > 0 && downloadedCount != contentlenght && System.currentTimeMillis() - startTime > 1000) {
						downloads
						.get(notifyId)
						.getNotification()
						.setLatestEventInfo(
								this,
								appName,
								"下载进度： "+ (100 * downloadedCount / contentlenght) + "%",contentIntent);
						notificationManager.notify(notifyId, downloads.get(notifyId).getNotification());
						startTime = System.currentTimeMillis();
					}

					ch = inputStream.read(buf);
					if (ch<=0)
						break;
				}
				// Without a content length the whole stream is the file.
				finished = contentlenght < 0 || downloadedCount == contentlenght;

			} else {
				// The caller reports the failure, with this download's id.
				inputStream = null;
				fos = null;
				downloadedCount=0;
			}
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();

			if (inputStream != null)
				inputStream.close();

			if (fos != null)
				fos.close();
			
			}
		return finished;
	}

    
	
	/**
	 * Looks the manager up if it has not been set yet, so this works before any download has
	 * started.
	 */
	void cancelNotification(int notifyId){
		if (notificationManager == null)
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(notifyId);
	}

	//记录下载时的时间
	void recordDownloadTime(String packageName){
		// Stores the current time under the package name in the private "down_apptime"
		// preferences, which are opened on first use.
		if(preferences==null)
			preferences =getSharedPreferences("down_apptime", MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		editor.putLong(packageName, System.currentTimeMillis()); 
		editor.commit();
	}


}
