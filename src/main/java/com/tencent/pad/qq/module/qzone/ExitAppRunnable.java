/*
 * Kills the current process when run, ending the app from whichever handler posts it.
 */
package com.tencent.pad.qq.module.qzone;

class ExitAppRunnable implements Runnable {
	final QZonePhotoDescribeActivity activity;

	ExitAppRunnable(QZonePhotoDescribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
