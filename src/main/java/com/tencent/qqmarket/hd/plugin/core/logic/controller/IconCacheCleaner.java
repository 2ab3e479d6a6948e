package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class IconCacheCleaner extends Thread {
	final IconManager iconManager;
	
	IconCacheCleaner(IconManager iconManager) {
		this.iconManager = iconManager;
	}

	@Override
	public void run() {
		// Fixed limits passed to IconManager along with the external and internal paths.
		int maxCacheSize = 4000;
		int cacheSizeDown = 500;

		String externalIconsPath = IconManager.access$300(iconManager, false);
		String internalIconsPath = IconManager.access$300(iconManager, true);

		IconManager.access$1600(iconManager, externalIconsPath, maxCacheSize, internalIconsPath,
				cacheSizeDown);
	}
}
