package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the guestbook table: one encoded message of userUin's space as seen by ownerUin.
 */
public class MessageData extends BaseData {
	public int id;
	public int messageId;
	public String ownerUin;
	public String userUin;
	public int pubdate;
	public int moreFlag;
	public int dataLength;
	public byte[] data;
	public int detailLength;
	public byte[] detailData;
}
