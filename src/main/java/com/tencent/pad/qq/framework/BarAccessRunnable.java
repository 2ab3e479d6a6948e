/*
 * Runnable that, when executed, hands its stored QQBarService2 to GlobalManager.accessQQHD.
 */
package com.tencent.pad.qq.framework;

import com.tencent.pad.qq.mainframe.GlobalManager;

class BarAccessRunnable implements Runnable {

	final QQBarService2 service;

	BarAccessRunnable(QQBarService2 service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		GlobalManager.accessQQHD(service);
	}
}
