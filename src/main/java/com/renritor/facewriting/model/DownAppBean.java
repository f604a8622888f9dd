/*
 * Carries the state of one app download: package and app name, source URL, target directory and
 * file, an integer status and an Android Notification. Unlike the other beans it implements
 * Serializable directly instead of extending BaseBean. Each field has a plain getter and setter
 * with no validation, and the object fields start as null.
 */
package com.renritor.facewriting.model;

import android.app.Notification;

import java.io.File;
import java.io.Serializable;

public class DownAppBean  implements Serializable{

	/**
	 * Version stamp used by Java serialization to match stored objects to this class.
	 */
	private static final long serialVersionUID = -1721190114014031113L;
	private String mPackageName = null;
	private String appName = null;
	private String downloadUrl = null;
	private File downloadDir = null;
	private File downloadPath = null;
	/**
	 * Starts at 0, and the class defines no constants for the other values, so their meaning is
	 * set by callers.
	 */
	private int status = 0;
	private Notification notification = null;
	public Notification getNotification() {
		return notification;
	}
	public void setNotification(Notification notification) {
		this.notification = notification;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public File getDownloadDir() {
		return downloadDir;
	}
	public void setDownloadDir(File downloadDir) {
		this.downloadDir = downloadDir;
	}
	public File getDownloadPath() {
		return downloadPath;
	}
	public void setDownloadPath(File downloadPath) {
		this.downloadPath = downloadPath;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getmPackageName() {
		return mPackageName;
	}
	public void setmPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}

}
