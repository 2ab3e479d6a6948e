/*
 * Stores a cache name passed to the constructor; release has an empty body.
 */
package com.tencent.padqq.utils;

public class CacheUtils {

	private static final boolean cacheEnable = true;
	private String cacheName = "";
	
	

	public CacheUtils(String cacheName) {
		super();
		this.cacheName = cacheName;
	}
	
	public void release() {
	}	
	

}
