/*
 * Sends the play-start report on its own thread. run builds a map with command 1003, the shared
 * device fields from Statistic and the current local time. It adds the url, vid, type and vtype
 * given at construction, with both ints as decimal text, and posts the map through
 * Statistic.sendRequest without checking the result.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.text.format.Time;

import java.util.HashMap;

class StartPlayThread extends Thread {
	final Statistic statistic;
	
	private int     type;
	
	private int     vtype;
	
	
	private String  url;
	
	private String  vid;
	
	
	StartPlayThread(Statistic statistic, String name, String url, String vid, int type, int vtype) {
		super(name);	
		
		this.statistic = statistic;
		this.url = url;
		this.vid = vid;
		this.type = type;
		this.vtype = vtype;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run() {
		HashMap map = new HashMap();
		map.put("cmd", "1003");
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
		map.put("type", Integer.toString(type));
		map.put("vtype", Integer.toString(vtype));		
		
		statistic.sendRequest(map);	
	}
	
}
