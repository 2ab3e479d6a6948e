package com.tencent.pad.qq.module.qzone.qzone.database;

/**
 * Row of tbl_Friend: a friend group (type 1), a group member (type 2) or a nick (type 3).
 */
public class FriendData extends BaseData {
	public int id;
	public String ownerUin;
	public String dataKey;
	public int type;
	public String itemId;
	public String groupId;
	public String name;
	public String remark;
}
