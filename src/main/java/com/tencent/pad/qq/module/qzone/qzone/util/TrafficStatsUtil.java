package com.tencent.pad.qq.module.qzone.qzone.util;

import android.net.TrafficStats;

/**
 * Bytes moved by the device, to tell an upload's progress by traffic.
 */
public class TrafficStatsUtil {
	private static TrafficStatsUtil instance;

	public static synchronized TrafficStatsUtil getInstance() {
		if (instance == null) {
			instance = new TrafficStatsUtil();
		}
		return instance;
	}

	/** Sent plus received bytes, or -1 where the device does not count them. */
	public long getTotalTraffic() {
		long tx = TrafficStats.getTotalTxBytes();
		long rx = TrafficStats.getTotalRxBytes();
		if (tx == TrafficStats.UNSUPPORTED || rx == TrafficStats.UNSUPPORTED) {
			return -1;
		}
		return tx + rx;
	}
}
