/*
 * Tracks storage broadcasts for ApkDownloadManager. A mounted action sets lastStorageMounted and
 * shows a toast, any other action clears it, and an eject also pauses downloads.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.pad.qq.R;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

import java.util.List;

class MediaMountReceiver extends BroadcastReceiver {

	final ApkDownloadManager downloadManager;
	
	MediaMountReceiver(ApkDownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	@Override
	public void onReceive(Context context, Intent it) {
		String action = it.getAction();
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			downloadManager.lastStorageMounted = true;
			QQMarketApplication.showToast(R.string.market_sdcard_mounted);
		} else {
			downloadManager.lastStorageMounted = false;
			if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
				QQMarketApplication.showToast(R.string.market_sdcard_ejected);
				// Pauses the tasks whose versionCode is 0 first, then those with 1, each by its
				// name; tasks with other versionCode values are not paused here.
				List<DownloadInfo> tmpTasks = downloadManager.downloadInfoManager
						.getAll();
				for (DownloadInfo tmpTask : tmpTasks) {
					if (tmpTask.versionCode == 0) {
						downloadManager.pauseDownload(tmpTask.name);
					}
				}

				for (DownloadInfo tmpTask : tmpTasks) {
					if (tmpTask.versionCode == 1) {
						downloadManager.pauseDownload(tmpTask.name);
					}
				}
			}
		}
	}
}
