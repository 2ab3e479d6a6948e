/*
 * Carries one friend-add request as a JCE struct of seven fields tagged 0 to 6. writeTo writes
 * them and readFrom reads them back in the same tag order, display prints them with their names,
 * and equals compares every field. Both constructors go through the setters, so a change to a
 * setter applies at construction too.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddFriendReq extends JceStruct {
	public long uin = 0L;

	public long addUin = 0L;

	public int friendSetting = 0;

	public byte allowAdded = 0;

	/**
	 * Kept apart from msg; setMsg does not update it, so callers set both.
	 */
	public byte msgLength = 0;

	public String msg = "";

	public byte groupId = 0;

	/**
	 * Feeds each field its own initial value, leaving the defaults as declared.
	 */
	public AddFriendReq() {
		setUin(this.uin);
		setAddUin(this.addUin);
		setFriendSetting(this.friendSetting);
		setAllowAdded(this.allowAdded);
		setMsgLength(this.msgLength);
		setMsg(this.msg);
		setGroupId(this.groupId);
	}

	public AddFriendReq(long uin, long addUin, int friendSetting, byte allowAdded, byte msgLength, String msg, byte groupId) {
		setUin(uin);
		setAddUin(addUin);
		setFriendSetting(friendSetting);
		setAllowAdded(allowAdded);
		setMsgLength(msgLength);
		setMsg(msg);
		setGroupId(groupId);
	}

	public String className() {
		return "friendlist.AddFriendReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setAddUin(long addUin) {
		this.addUin = addUin;
	}

	public void setFriendSetting(int friendSetting) {
		this.friendSetting = friendSetting;
	}

	public void setAllowAdded(byte allowAdded) {
		this.allowAdded = allowAdded;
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

	public void setGroupId(byte groupId) {
		this.groupId = groupId;
	}

	public byte getGroupId() {
		return this.groupId;
	}

	public Object clone() {
		Object o = null;
		try {
			// A shallow copy: field values are copied and the String is shared. If cloning is not
			// supported, null is returned, and the assert fires only when assertions are enabled.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.addUin, "addUin");
		_ds.display(this.friendSetting, "friendSetting");
		_ds.display(this.allowAdded, "allowAdded");
		_ds.display(this.msgLength, "msgLength");
		_ds.display(this.msg, "msg");
		_ds.display(this.groupId, "groupId");
	}

	public boolean equals(Object o) {
		// The argument must be an AddFriendReq; anything else fails the cast, and null fails at
		// the first field.
		AddFriendReq t = (AddFriendReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.addUin, t.addUin)
				&& JceUtil.equals(this.friendSetting, t.friendSetting)
				&& JceUtil.equals(this.allowAdded, t.allowAdded)
				&& JceUtil.equals(this.msgLength, t.msgLength)
				&& JceUtil.equals(this.msg, t.msg)
				&& JceUtil.equals(this.groupId, t.groupId);
	}

	public void readFrom(JceInputStream _is) {
		// Every tag is optional: a missing tag leaves the field at the default passed in, which is
		// its current value, so a fresh instance reads absent numbers as 0.
		setUin(_is.read(this.uin, 0, false));
		setAddUin(_is.read(this.addUin, 1, false));
		setFriendSetting(_is.read(this.friendSetting, 2, false));
		setAllowAdded(_is.read(this.allowAdded, 3, false));
		setMsgLength(_is.read(this.msgLength, 4, false));
		setMsg(_is.readString(5, false));
		setGroupId(_is.read(this.groupId, 6, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.addUin, 1);
		_os.write(this.friendSetting, 2);
		_os.write(this.allowAdded, 3);
		_os.write(this.msgLength, 4);
		// A null msg leaves tag 5 out entirely instead of writing it empty.
		if (this.msg != null) {
			_os.write(this.msg, 5);
		}
		_os.write(this.groupId, 6);
	}
}
