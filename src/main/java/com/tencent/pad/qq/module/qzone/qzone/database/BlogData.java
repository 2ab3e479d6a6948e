package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of tbl_blog: the encoded title, info and comment packet of one blog of owner as seen by user.
 */
public class BlogData extends BaseData {
	public int id;
	public int blogId;
	public String user;
	public String owner;
	public int pubDate;
	public int moreFlag;
	public int topFlag;
	public int titleLength;
	public byte[] titleData;
	public int infoLength;
	public byte[] infoData;
	public int contentLength;
	public byte[] contentData;
}
