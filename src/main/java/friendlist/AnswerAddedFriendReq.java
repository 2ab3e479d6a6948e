/*
 * Request record with two account numbers, an allow flag, a group id, a length byte and a text
 * message, carried in the JCE tagged binary format. writeTo emits the six fields under tags 0 to
 * 5, leaving out tag 5 when msg is null, and readFrom reads them back through the setters. equals
 * compares every field, msg included, and display prints each one with its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AnswerAddedFriendReq extends JceStruct {
	public long uin = 0L;

	public long adduin = 0L;

	public int myAllowFlag = 0;

	public byte groupId = 0;

	/**
	 * msgLength is stored and sent exactly as given; nothing here derives it from msg or checks
	 * the two against each other.
	 */
	public byte msgLength = 0;

	public String msg = "";

	public AnswerAddedFriendReq() {
		setUin(this.uin);
		setAdduin(this.adduin);
		setMyAllowFlag(this.myAllowFlag);
		setGroupId(this.groupId);
		setMsgLength(this.msgLength);
		setMsg(this.msg);
	}

	public AnswerAddedFriendReq(long uin, long adduin, int myAllowFlag, byte groupId, byte msgLength, String msg) {
		setUin(uin);
		setAdduin(adduin);
		setMyAllowFlag(myAllowFlag);
		setGroupId(groupId);
		setMsgLength(msgLength);
		setMsg(msg);
	}

	public String className() {
		return "friendlist.AnswerAddedFriendReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setAdduin(long adduin) {
		this.adduin = adduin;
	}

	public void setMyAllowFlag(int myAllowFlag) {
		this.myAllowFlag = myAllowFlag;
	}

	public void setGroupId(byte groupId) {
		this.groupId = groupId;
	}

	public byte getGroupId() {
		return this.groupId;
	}

	public void setMsgLength(byte msgLength) {
		this.msgLength = msgLength;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return this.msg;
	}

	/**
	 * Shallow copy via Object.clone: the copy shares the msg reference, which has no effect
	 * because String is immutable.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.adduin, "adduin");
		_ds.display(this.myAllowFlag, "myAllowFlag");
		_ds.display(this.groupId, "groupId");
		_ds.display(this.msgLength, "msgLength");
		_ds.display(this.msg, "msg");
	}

	public boolean equals(Object o) {
		AnswerAddedFriendReq t = (AnswerAddedFriendReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.adduin, t.adduin)
				&& JceUtil.equals(this.myAllowFlag, t.myAllowFlag)
				&& JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.msgLength, t.msgLength)
				&& JceUtil.equals(this.msg, t.msg);
	}

	/**
	 * The numeric reads default to the current field value when their tag is absent. msg is read
	 * with readString, which takes no default, so an absent tag 5 yields whatever readString
	 * returns rather than the current msg.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setAdduin(_is.read(this.adduin, 1, false));
		setMyAllowFlag(_is.read(this.myAllowFlag, 2, false));
		setGroupId(_is.read(this.groupId, 3, false));
		setMsgLength(_is.read(this.msgLength, 4, false));
		setMsg(_is.readString(5, false));
	}

	/**
	 * A null msg writes nothing under tag 5, so the reader sees that tag as absent; the default
	 * empty string is written as an empty string.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.adduin, 1);
		_os.write(this.myAllowFlag, 2);
		_os.write(this.groupId, 3);
		_os.write(this.msgLength, 4);
		if (this.msg != null) {
			_os.write(this.msg, 5);
		}
	}
}
