/*
 * Deletes a download's file and removes its entry from the shared download list, if the entry
 * still exists; DownloadHandler posts it after a failed download.
 */
package com.renritor.facewriting.service;

class CleanupTask implements Runnable {
	final DownloadHandler handler;
	private final int notifyId;
	

	CleanupTask(DownloadHandler handler, int notifyId) {
		this.handler = handler;
		this.notifyId = notifyId;
	}

	public void run() {
		if (DownloadService.downloads.get(notifyId) != null) {
			DownloadService.downloads.get(notifyId).getDownloadPath().delete();
			DownloadService.downloads.delete(notifyId);
		}
	}
}
