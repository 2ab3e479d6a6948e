/*
 * Serializable holder for one GPS fix and its address, sent as obj of the success message; a null
 * QLBSGPSInfo leaves all three coordinates at 0.0.
 */
package com.tencent.padqq.module.lbs;

import com.tencent.lbsapi.model.QLBSGPSInfo;

import java.io.Serializable;

/**
 * 表示当前经纬度信息的数据类
 */
public class LBSPosition implements Serializable {
	public double altitude, latitude, longitude;//高度,纬度,经度
	public String address;  //地址名
	
	public LBSPosition(){
		
	}
	
	public LBSPosition(double alt, double lat, double lon){
		this.altitude = alt;
		this.latitude = lat;
		this.longitude = lon;
	}
	
	public LBSPosition(QLBSGPSInfo info){
		if(info != null){
			altitude = info.getAlt();
			latitude = info.getLat();
			longitude = info.getLon();
		}
	}
}
