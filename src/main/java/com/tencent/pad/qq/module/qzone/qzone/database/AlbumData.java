package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the album table: one encoded album of ownerUin as seen by uin, or a flag-1 marker.
 */
public class AlbumData extends BaseData {
	public int id;
	public String index;
	public String uin;
	public String ownerUin;
	public int pubdate;
	public int flag;
	public int size;
	public byte[] data;
}
