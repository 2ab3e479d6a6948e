/*
 * Kills the current process when run, ending the whole app together with all of its activities and
 * handlers.
 */
package com.tencent.pad.qq.module.qzone;

/** 结束当前进程的Runnable */
class KillProcessRunnable implements Runnable {
	final PhotoDescribeConfirmListener listener;

	KillProcessRunnable(PhotoDescribeConfirmListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		// 结束应用
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
