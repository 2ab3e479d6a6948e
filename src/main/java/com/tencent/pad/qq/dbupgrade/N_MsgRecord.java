/*
 * Plain holder for one chat record read during the upgrade, with numeric codes for body and
 * message types. DbUpdateController copies its fields into the new message store, converting the
 * account numbers to strings and timeMillis to seconds.
 */
package com.tencent.pad.qq.dbupgrade;

public class N_MsgRecord {
	public static final int BODY_TYPE_UNKNOWN = 0;
	public static final int BODY_TYPE_PLAIN_TEXT = 1;
	public static final int BODY_TYPE_FILE_MSG = 2;
	public static final int BODY_TYPE_FILE_DIYEMO = 3;
	public static final int BODY_TYPE_QGROUP_IMAGE = 4;
	public static final int BODY_TYPE_QGROUP_SELF_DEFINE_EMO = 5;
	public static final int BODY_TYPE_PTT = 6;
	public static final int BODY_TYPE_VIDEO_REQUEST = 110;
	public static final int BODY_TYPE_VIDEO_CANCEL = 111;
	public static final int BODY_TYPE_VIDEO_CLOSED = 112;
	public static final int BODY_TYPE_QZONE_BLOGREPLY = 24;
	public static final int BODY_TYPE_QZONE_LEAVEWORDS = 96;
	
	public static final int MSG_TYPE_PLAIN_MSG = 0;
    public static final int MSG_TYPE_SERVER_MSG = 1;
    public static final int MSG_TYPE_QGROUP_MSG = 2;
    public static final int MSG_TYPE_SERVER_ADS = 3;
    public static final int MSG_TYPE_AUTO_REPLY = 4;
    public static final int MSG_TYPE_SELF_WRITE_SMS = 5;
    public static final int MSG_TYPE_TEMP_TALK_MSG = 6;
    public static final int MSG_TYPE_VOICE_CHAT_MSG = 7;
	
	/**
	 * Also the source of the derived sequence number, which is msgId plus one.
	 */
	public int msgId;
	public long auxLong;
	public long timeMillis;
	public long senderUin;
	public long friendUin;
	public long selfUin;
	public int msgType;
	/**
	 * Tags 1, 2 and 4 make the converted record's status 2, and tag 4 also copies the content into
	 * option; any other tag gives status 0.
	 */
	public int msgTag;
	public int troopType;
	public String content;
}
