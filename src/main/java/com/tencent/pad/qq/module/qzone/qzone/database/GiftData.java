package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the gift table: a gift sent by user to owner.
 */
public class GiftData extends BaseData {
	public long id;
	public String owner;
	public String user;
	public long itemId;
	public String content;
	public String isBack;
}
