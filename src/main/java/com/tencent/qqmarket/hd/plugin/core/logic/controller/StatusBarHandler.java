/*
 * Routes status bar messages to StatusBarManager. Message 50 passes arg1 to
 * StatusBarManager.access$100. A download state change shows the installed notification when the
 * DownloadInfo in obj has versionCode 3.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

class StatusBarHandler extends Handler {
	final StatusBarManager statusBarManager;

	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * creates it.
	 */
	public StatusBarHandler(StatusBarManager statusBarManager) {
		this.statusBarManager = statusBarManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 50:
			StatusBarManager.access$100(this.statusBarManager, msg.arg1);
			return;
		case MSG_Constant.MSG_DOWNLOAD_STATE_CHANGE:
			// obj must be a DownloadInfo for this message; any other type throws at the cast.
			DownloadInfo downloadInfo = (DownloadInfo) msg.obj;
			if (downloadInfo.versionCode == 3) {
				this.statusBarManager.showInstalledNotification(downloadInfo);
			}
			break;
		default:
			break;
		}
	}
}
