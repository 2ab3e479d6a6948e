/*
 * Holds the arguments of one queued call to ApkDownloadManager.onDataReceived. DownloadQueueWorker
 * takes it from requestQueue and passes on url, data and the three flags.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class DownloadRequest {
	final ApkDownloadManager downloadManager;
	String url = "";
	byte[] data = null;
	boolean resumable = false;
	boolean showNotice = false;
	boolean autoInstall = false;

	public DownloadRequest(ApkDownloadManager downloadManager, String url,
			byte[] data, boolean resumable, boolean showNotice,
			boolean autoInstall) {
		this.downloadManager = downloadManager;
		this.url = url;
		this.data = data;
		this.resumable = resumable;
		this.showNotice = showNotice;
		this.autoInstall = autoInstall;
	}
}
