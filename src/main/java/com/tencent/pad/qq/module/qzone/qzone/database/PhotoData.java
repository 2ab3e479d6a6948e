package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of tbl_photo: one encoded photo of an album, its detail and image bytes.
 */
public class PhotoData extends BaseData {
	public int id;
	public String photoId;
	public String albumId;
	public String ownerUin;
	public String userUin;
	public int uploadTime;
	public int moreFlag;
	public int dataLength;
	public byte[] data;
	public int detailLength;
	public byte[] detailData;
	public int imageLength;
	public byte[] imageData;
}
