package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the app list table: the stored app list packet of a user.
 */
public class AppListData extends BaseData {
	public long id;
	public String ownerUin;
	public String userUin;
	public byte[] data;
}
