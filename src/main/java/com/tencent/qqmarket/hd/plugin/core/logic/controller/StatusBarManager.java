/*
 * Shows and cancels download notifications in the status bar through one shared instance. The
 * constructor registers a StatusBarHandler with ApkDownloadManager. destroy unregisters the
 * handler, cancels all notifications and drops the instance, so the next getInstance builds and
 * registers a new one. When the enabled flag is off, updateDownloadProgress, onStateChange and
 * showInstalledNotification return early; setEnabled(false) also cancels every notification.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.tencent.pad.qq.apps.qqmarket.coretools.ResTools;
import com.tencent.pad.qq.apps.qqmarket.service.QQAppMarketService;
import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;

public class StatusBarManager {
	private static final String TAG = "StatusBarManager";
	private static StatusBarManager instance = null;
	private StatusBarHandler handler = null;

	/**
	 * Notification ids step by 10 from 10: update 20, downloading 30, waiting 40, finish 50,
	 * installed 60. The finish value also serves as the handler message code.
	 */
	private static final int NOTIFICATION_NORMAL = 10;
	private static final int NOTIFICATION_UPDATE = NOTIFICATION_NORMAL + 10;
	private static int NOTIFICATION_DOWNLOAD_ING = NOTIFICATION_NORMAL + 20;
	private static int NOTIFICATION_DOWNLOAD_WAITING = NOTIFICATION_NORMAL + 30;
	private static final int NOTIFICATION_DOWNLOAD_FINISH = NOTIFICATION_NORMAL + 40;
	private static int NOTIFICATION_DOWNLOADED_INSTALL = NOTIFICATION_NORMAL + 50;

	/**
	 * Appended to each install intent's action so every notification gets its own PendingIntent.
	 * Intents that differ only in extras would share one, since the request code and flags are 0.
	 */
	private int notifyId = 1;

	private boolean enabled = true;

	private int notifyCount = 0;
	private int downloadProgress = 0;
	
	@SuppressWarnings("deprecation")
	private StatusBarManager() {
		this.handler = new StatusBarHandler(this);

		ApkDownloadManager.getInstance().addHandler(this.handler);
	}

	private void ensureEnabled(int flag) {
		if (!isEnabled()) {
			return;
		}
	}

	// Accessor used by StatusBarHandler to reach the private ensureEnabled
	static void access$100(StatusBarManager manager, int flag) {
		manager.ensureEnabled(flag);
	}

	public void onDownloadStart() {
	}

	public void updateDownloadProgress(int total, int progress, int speed) {
		if (!isEnabled()) {
			return;
		}
		
        NotificationManager nm = (NotificationManager)QQMarketApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        
        // When total and progress are both 0, the downloading notification is cancelled and
        // downloadProgress is reset.
        int totalAll = total + progress;
        if (totalAll == 0) {
        	downloadProgress = 0;
        	nm.cancel(NOTIFICATION_DOWNLOAD_ING);
        }
        
		if(this.handler != null) {			
			// Drops any pending message and posts a new one 300 ms later, so calls in quick
			// succession produce one message carrying the latest speed in arg1.
			this.handler.removeMessages(NOTIFICATION_DOWNLOAD_FINISH);
			Message msg = Message.obtain();
			msg.what = NOTIFICATION_DOWNLOAD_FINISH;
			msg.arg1 = speed;
			this.handler.sendMessageDelayed(msg, 300);
		}
	}
	
	public void onStateChange(int apkID, boolean state) {
		if (!isEnabled()) {
			return;
		}
	}

	/**
	 * Posts under id v.retryCount, the same id cancelNotification uses, so a second call with that
	 * id replaces the first notification.
	 */
	void showInstalledNotification(DownloadInfo v) {
		if (!isEnabled()) {
			return;
		}

		// 状态栏通知的图标
		int iconID = ResTools.getRidmarket_icon_down();

		// 获得状态栏图标的内容
		CharSequence contentTitle = QQMarketApplication.getAppContext()
				.getString(ResTools.getRidmarket_downloaded());
		CharSequence contentText = QQMarketApplication.getAppContext()
				.getString(ResTools.getRidmarket_click_install());
		
		// The title shown is the record's fileMd5, a space, then the downloaded string.
		contentTitle = v.fileMd5 + " " + contentTitle;

		// 生成pendingIntent,点击状态栏图标事件的回掉
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setAction("com.tencent.android.qqdownloader.ACTION_INSTALL" + (notifyId++));
		intent.putExtra("URL", v.name);
		intent.setClass(QQMarketApplication.getAppContext(),
				QQAppMarketService.class);

		// Tapping the notification starts QQAppMarketService with the download's name in the URL
		// extra.
		PendingIntent contentIntent = PendingIntent.getService(
				QQMarketApplication.getAppContext(), 0, intent, 0);
		// 生成Notification对象
		Notification notification = new Notification(iconID, contentTitle,
				System.currentTimeMillis());

		// 设定通知消息
		notification.setLatestEventInfo(QQMarketApplication.getAppContext(),
				contentTitle, contentText, contentIntent);

		// 获取NotificationManager对象
		NotificationManager nm = (NotificationManager) QQMarketApplication
				.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

		// 发出通知消息
		nm.notify(v.retryCount, notification);
	}
	
	public void cancelNotification(DownloadInfo v) {
		NotificationManager nm = (NotificationManager) QQMarketApplication
				.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(v.retryCount);
	}

	public void onRefresh() {
	}

	public void setEnabled(boolean enabled) {
		if (!enabled) {
			NotificationManager nm = (NotificationManager) QQMarketApplication
					.getAppContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
			nm.cancelAll();
		}
		this.enabled = enabled;
	}

	public void destroy() {
		NotificationManager nm = (NotificationManager) QQMarketApplication
				.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();

		ApkDownloadManager.getInstance().removeHandler(this.handler);
		Log.v(TAG, "mNotificationManager.cancelAll();");

		// Cleared so getInstance creates a new manager instead of returning one whose handler is
		// no longer registered.
		instance = null;
	}

	private boolean isEnabled() {
		return enabled;
	}

	public static StatusBarManager getInstance() {
		if (instance == null) {
			instance = new StatusBarManager();
		}
		return instance;
	}

	public void cancelUpdateNotification() {
		NotificationManager nm = (NotificationManager) QQMarketApplication
				.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_UPDATE);
	}

}
