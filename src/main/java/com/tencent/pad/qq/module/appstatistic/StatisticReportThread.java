/*
 * Runs at background priority, loading the saved counters before flushing so that counts saved
 * earlier are included in the same report.
 */
package com.tencent.pad.qq.module.appstatistic;

import android.os.Process;

class StatisticReportThread extends Thread {
	final AppModuleStatistic statistic;

	StatisticReportThread(AppModuleStatistic astatistic) {
		statistic = astatistic;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		statistic.loadConfig();
		statistic.flushCounters();
	}
}
