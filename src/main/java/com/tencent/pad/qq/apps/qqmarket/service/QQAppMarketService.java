/*
 * Handles start requests whose action begins with the install prefix: it looks up the download
 * record for the "URL" extra, passes it to the installer and then clears that record's status bar
 * entry. Binding is not supported, since onBind returns null.
 */
package com.tencent.pad.qq.apps.qqmarket.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.MainLogicController;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

public class QQAppMarketService extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		String action = null;
		if (intent != null) {
			action = intent.getAction();
		}
		// A null intent or any other action skips straight to the superclass call and does
		// nothing.
		if (action != null
				&& action.startsWith("com.tencent.android.qqdownloader.ACTION_INSTALL")) {
			DownloadInfo downloadInfo = ApkCtrl
					.dlApkGetDownloadInfoFromUrl(intent
							.getStringExtra("URL"));
			// A URL with no matching download record gives null, and then nothing is installed.
			if (downloadInfo != null) {
				FileUtils.installApk(downloadInfo, this);
				MainLogicController.removeStatusBar(downloadInfo);
			}
		}
		super.onStart(intent, startId);
	}
}
