/*
 * Makes a single IconManager.trimCache call on its own thread for the getIconDir(false) and
 * getIconDir(true) directories, passing the limits 4000 and 500.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class IconCacheCleaner extends Thread {
	final IconManager iconManager;
	
	IconCacheCleaner(IconManager iconManager) {
		this.iconManager = iconManager;
	}

	@Override
	public void run() {
		int maxCacheSize = 4000;
		int cacheSizeDown = 500;

		String externalIconsPath = iconManager.getIconDir(false);
		String internalIconsPath = iconManager.getIconDir(true);

		iconManager.trimCache(externalIconsPath, maxCacheSize, internalIconsPath,
				cacheSizeDown);
	}
}
