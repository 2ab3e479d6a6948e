package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of the profile table: the encoded profile of userUin as seen by ownerUin.
 */
public class ProfileData extends BaseData {
	public int id;
	public String ownerUin;
	public String userUin;
	public int dataLength;
	public byte[] data;
}
