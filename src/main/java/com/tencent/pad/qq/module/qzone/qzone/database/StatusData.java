package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the status table: a status value of one kind and type.
 */
public class StatusData extends BaseData {
	public int id;
	public String type;
	public String uin;
	public String ownerUin;
	public int kind;
	public int status;
}
