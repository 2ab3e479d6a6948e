/*
 * Runs ApkInstalledManager.loadInstalledApps once on a separate thread when started.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

class InstalledAppsLoader extends Thread {
	final ApkInstalledManager manager;

	InstalledAppsLoader(ApkInstalledManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.loadInstalledApps();
	}
}
