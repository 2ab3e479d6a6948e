package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

import java.io.File;

/**
 * Passes the listings of four icon directories to IconManager. listFiles() returns null for a
 * missing directory.
 */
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
        IconManager.access$1500(iconManager, iconCacheDir.listFiles());

        iconCachePath = QQMarketApplication.getAppContext()
                .getFilesDir() + "/Tencent/QQAppMarketHD/Icon/";
        iconCacheDir = new File(iconCachePath);
        IconManager.access$1500(iconManager, iconCacheDir.listFiles());

        // true and false select the two icon paths that IconLoaderThread also reads from.
        iconCachePath = IconManager.access$300(iconManager, true);
        iconCacheDir = new File(iconCachePath);
        IconManager.access$1500(iconManager, iconCacheDir.listFiles());

        iconCachePath = IconManager.access$300(iconManager, false);
        iconCacheDir = new File(iconCachePath);
        IconManager.access$1500(iconManager, iconCacheDir.listFiles());
	}
}
