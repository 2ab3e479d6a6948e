/*
 * Sends the close report on its own thread. run builds a form map with command 1002, the device
 * fields cached in the shared Statistic, the current local time and the load time given at
 * construction, then posts it through Statistic.sendRequest and drops its true/false result.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.text.format.Time;

import java.util.HashMap;

class CloseStatisticThread extends Thread {
	
	final Statistic statistic;
	
	private int          loadTime;
	
	CloseStatisticThread(Statistic statistic, String name, int loadTime) {
		super(name);	
		this.statistic = statistic;
		this.loadTime = loadTime;	
	}
    
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		HashMap map = new HashMap();
		map.put("cmd", "1002");
		map.put("guid", statistic.guid);
		map.put("imei", statistic.imei);
		map.put("ostype", "101");
		map.put("mcc", statistic.mcc);
		map.put("mnc", statistic.mnc);
		map.put("jailbroken", statistic.jailbroken);
		map.put("wifi", statistic.wifi);
		map.put("debug", statistic.debug);
		Time nowTime = new Time();
		nowTime.setToNow();
		map.put("ctime", nowTime.toString());
		map.put("version", statistic.version);
		map.put("osver", statistic.osVersion);
		map.put("model", statistic.model);
		map.put("resolution", statistic.resolution);

		// The int goes out as decimal text, e.g. 2500 becomes "2500".
		map.put("loadtime", Integer.toString(loadTime));	
		
		statistic.sendRequest(map);	
    }
}
