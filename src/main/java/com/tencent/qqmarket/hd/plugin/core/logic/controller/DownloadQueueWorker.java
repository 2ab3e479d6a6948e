package com.tencent.qqmarket.hd.plugin.core.logic.controller;

/**
 * Drains requestQueue each time queueLock is notified; it waits only while the queue is empty, so
 * an item added while a drain runs, or before the thread first waits, is not left for a next notify.
 */
class DownloadQueueWorker implements Runnable {
	final ApkDownloadManager downloadManager;

	DownloadQueueWorker(ApkDownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	public void run() {
		// The queueRunning flag is only checked after a wait returns, so stopping needs a notify
		// as well.
		while (downloadManager.queueRunning) {
			synchronized (downloadManager.queueLock) {
				try {
					if (downloadManager.requestQueue.isEmpty()) downloadManager.queueLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// The queue is read and removed from without holding a lock.
			while (downloadManager.requestQueue.size() > 0) {
				try {
					DownloadRequest task = (DownloadRequest) downloadManager.requestQueue
							.remove(0);
					if (task != null) {
						downloadManager.onDataReceived(task.url, task.data, task.resumable,
								task.showNotice, task.autoInstall);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
