/*
 * Handles message 67 on the given Looper: it records the check time, then resumes
 * ApkDownloadManager tasks if a network is connected. On Wi-Fi it always calls resumeTasksOf,
 * passing null when getSettingI() is 3 and pendingCounts otherwise. On mobile data it resumes only
 * when the setting is not 3 and recent checks came close together.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

class NetworkCheckHandler extends Handler {
	final ApkDownloadManager downloadManager;
	
	NetworkCheckHandler(ApkDownloadManager downloadManager, Looper looper) {
		super(looper);
		this.downloadManager = downloadManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 67: {
			// Keeps at most ten timestamps by dropping the oldest before adding a new one.
			if (downloadManager.networkCheckTimes.size() >= 10) {
				downloadManager.networkCheckTimes.remove(0);
			}
			// Every entry is offset by the same 3500 ms, so the gaps compared below are unchanged.
			downloadManager.networkCheckTimes.add(System.currentTimeMillis() - 3500);

			// The time is recorded even when the download list is not ready.
			if (downloadManager.downloadInfoManager == null) {
				break;
			}
			ConnectivityManager cm = (ConnectivityManager) QQMarketApplication
					.getAppContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfoMobile = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo networkInfoWifi = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			State mobile = null;
			State wifi = null;
			if (networkInfoMobile != null) {
				mobile = networkInfoMobile.getState();
			}
			if (networkInfoWifi != null) {
				wifi = networkInfoWifi.getState();
			}

			if (wifi == State.CONNECTED) {
				if (DataManager.getInstance().getSettingI() == 3) {
					ApkDownloadManager.resumeTasksOf(downloadManager, null);
				} else {
					ApkDownloadManager.resumeTasksOf(downloadManager, downloadManager.pendingCounts);
				}
			} else if (mobile == State.CONNECTED) {
				boolean t = true;
				// With three or more entries, it resumes only if the last two checks are under
				// 180000 ms apart: a gap of 120000 ms resumes and a gap of 200000 ms does not.
				// With fewer entries it resumes.
				if (downloadManager.networkCheckTimes.size() > 2) {
					Long dx = (Long) downloadManager.networkCheckTimes.get(downloadManager.networkCheckTimes.size() - 1);
					Long dy = (Long) downloadManager.networkCheckTimes.get(downloadManager.networkCheckTimes.size() - 2);
					if (dx - dy < 180 * 1000) {
						t = true;
					} else {
						t = false;
					}
				} else {
					t = true;
				}
				if (t) {
					if (DataManager.getInstance().getSettingI() != 3) {
						ApkDownloadManager.resumeTasksOf(downloadManager, downloadManager.pendingCounts);
					}
				}
			}
		}
			break;
		}
	}
}
