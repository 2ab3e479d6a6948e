package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the visitor table: the stored visitor (type 0) or visited (type 1) list packet of ownerUni.
 */
public class VisitorData extends BaseData {
	public long id;
	public String ownerUni;
	public String userUni;
	public int type;
	public byte[] data;
}
