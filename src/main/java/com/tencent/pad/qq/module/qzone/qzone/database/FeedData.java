package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of tbl_feed: one encoded feed of a uin and list type, or a flag-1 "more" marker.
 */
public class FeedData extends BaseData {
	public int id;
	public String uin;
	public int pubDate;
	public int type;
	public int flag;
	public int size;
	public byte[] data;
}
