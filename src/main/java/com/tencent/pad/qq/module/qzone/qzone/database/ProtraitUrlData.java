package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the portrait url table.
 */
public class ProtraitUrlData extends BaseData {
	public long userId;
	public String url;
}
