package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of tbl_mood: one encoded mood (index is its tid), its stored detail packet and comments.
 */
public class MoodData extends BaseData {
	public int id;
	public String index;
	public String uin;
	public String ownerUin;
	public int pubdate;
	public int flag;
	public int size;
	public byte[] data;
	public int sizeDetail;
	public byte[] dataDetail;
	public int sizeCmt;
	public byte[] dataCmt;
}
