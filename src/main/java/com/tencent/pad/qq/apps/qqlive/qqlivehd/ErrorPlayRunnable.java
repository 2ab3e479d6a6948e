/*
 * Holds the details of a failed playback and reports them when run. run builds a map with command
 * 1013, the shared device fields from Statistic and the current time, adds url, vid, errno and
 * pos, and posts it with Statistic.sendRequest. It is a Runnable, so Statistic wraps it in a
 * Thread to keep the network call off the caller's thread.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.text.format.Time;

import java.util.HashMap;

class ErrorPlayRunnable implements Runnable {
	
	final Statistic statistic;
	
	private int    errno;
	
	private int    pos;
	
	private String url;
	
	private String vid;
	
	ErrorPlayRunnable(Statistic statistic,String url, String vid, int errno, int pos) {
		
		this.statistic = statistic;
		this.url = url;
		this.vid = vid;
		this.errno = errno;
		this.pos = pos;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		HashMap map = new HashMap();
		
		map.put("cmd", "1013");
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
		
		map.put("url", url);	
		map.put("vid", vid);
		// A null url or vid is sent with an empty value by sendRequest; errno and pos are always
		// sent, e.g. pos 0 as "0".
		map.put("errno", Integer.toString(errno));
		map.put("pos", Integer.toString(pos));	

		statistic.sendRequest(map);	
	    
	}
	
}
