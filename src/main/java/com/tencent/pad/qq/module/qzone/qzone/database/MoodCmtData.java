package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the mood comment table: the stored reply packet of one comment of a mood.
 */
public class MoodCmtData extends BaseData {
	public int id;
	public String index;
	public String indexExt;
	public String uin;
	public String ownerUin;
	public String cmtOwnerUin;
	public int size;
	public byte[] data;
}
