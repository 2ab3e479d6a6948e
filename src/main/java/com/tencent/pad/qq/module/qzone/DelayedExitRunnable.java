/*
 * Kills the current process when run; FinishAndExitClickListener posts it with a delay after the
 * describe activity finishes.
 */
package com.tencent.pad.qq.module.qzone;

/** 延时执行应用退出的Runnable */
class DelayedExitRunnable implements Runnable {
	final FinishAndExitClickListener listener;

	DelayedExitRunnable(FinishAndExitClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
