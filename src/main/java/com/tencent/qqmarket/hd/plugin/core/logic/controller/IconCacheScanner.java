/*
 * Deletes, on its own thread, the files listed in four icon directories: IconCache and Icon under
 * the app's files directory, then getIconDir(true) and getIconDir(false).
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

import java.io.File;

class IconCacheScanner extends Thread {
	final IconManager iconManager;
	
	IconCacheScanner(IconManager iconManager) {
		this.iconManager = iconManager;
	}

	@Override
	public void run() {
		String iconCachePath = QQMarketApplication.getAppContext()
                .getFilesDir() + "/Tencent/QQAppMarketHD/IconCache/";
        File iconCacheDir = new File(iconCachePath);
        // File.listFiles lists only direct children and returns null when the directory does not
        // exist, so deleteFiles can receive null.
        iconManager.deleteFiles(iconCacheDir.listFiles());

        iconCachePath = QQMarketApplication.getAppContext()
                .getFilesDir() + "/Tencent/QQAppMarketHD/Icon/";
        iconCacheDir = new File(iconCachePath);
        iconManager.deleteFiles(iconCacheDir.listFiles());

        iconCachePath = iconManager.getIconDir(true);
        iconCacheDir = new File(iconCachePath);
        iconManager.deleteFiles(iconCacheDir.listFiles());

        iconCachePath = iconManager.getIconDir(false);
        iconCacheDir = new File(iconCachePath);
        iconManager.deleteFiles(iconCacheDir.listFiles());
	}
}
