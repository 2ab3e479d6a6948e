/*
 * Sends the open report on its own thread. run builds a map with command 1001, the device fields
 * cached in Statistic, the current local time and the type given at construction, then posts it
 * with Statistic.sendRequest, whose result is not checked.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.text.format.Time;

import java.util.HashMap;

class OpenStatisticThread extends Thread {

	final Statistic statistic;
	
	private int     type;
	
	OpenStatisticThread(Statistic statistic, String name, int type) {
		super(name);	
		this.statistic = statistic;
		this.type = type;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		HashMap map = new HashMap();
		map.put("cmd", "1001");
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
		
		map.put("type", Integer.toString(type));		
		
		statistic.sendRequest(map);
	}
}
