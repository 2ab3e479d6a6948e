package com.tencent.pad.qq;

import android.os.Process;

/** Ends the benchmark's process once the finished screen is gone. */
class ProcessKillRunnable implements Runnable {

	final BenchmarkForFunActivity activity;

	ProcessKillRunnable(BenchmarkForFunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Process.killProcess(Process.myPid());
	}
}
