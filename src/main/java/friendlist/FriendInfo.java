/*
 * One entry of a friend list: an account number, a group, a face id, remark and nick strings, and
 * several status bytes, carried in the JCE tagged binary format. writeTo emits the thirteen fields
 * under tags 0 to 12, leaving out the remark and nick tags when those strings are null. readFrom
 * reads the same tags back through the setters. equals compares every field, strings included, and
 * display prints each one with its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FriendInfo extends JceStruct {
	public long friendUin = 0L;

	public byte groupId = 0;

	public short faceId = 0;

	public String remark = "";

	public String nick = "";

	public byte isRemark = 0;

	public byte sqqType = 0;

	public byte status = 0;

	public byte memberLevel = 0;

	public byte isMqqOnLine = 0;

	public byte sqqOnLineState = 0;

	public byte isIphoneOnline = 0;

	public byte detalStatusFlag = 0;

	/**
	 * The initializers have already run, so these calls store zeros and empty strings; remark and
	 * nick start non-null and are written by writeTo unless a setter later sets them to null.
	 */
	public FriendInfo() {
		setFriendUin(this.friendUin);
		setGroupId(this.groupId);
		setFaceId(this.faceId);
		setRemark(this.remark);
		setNick(this.nick);
		setIsRemark(this.isRemark);
		setSqqType(this.sqqType);
		setStatus(this.status);
		setMemberLevel(this.memberLevel);
		setIsMqqOnLine(this.isMqqOnLine);
		setSqqOnLineState(this.sqqOnLineState);
		setIsIphoneOnline(this.isIphoneOnline);
		setDetalStatusFlag(this.detalStatusFlag);
	}

	/**
	 * The strings are stored as passed; a null remark or nick is accepted and later makes writeTo
	 * skip that tag.
	 */
	public FriendInfo(long friendUin, byte groupId, short faceId, String remark, String nick, byte isRemark, byte sqqType, byte status, byte memberLevel, byte isMqqOnLine, byte sqqOnLineState, byte isIphoneOnline, byte detalStatusFlag) {
		setFriendUin(friendUin);
		setGroupId(groupId);
		setFaceId(faceId);
		setRemark(remark);
		setNick(nick);
		setIsRemark(isRemark);
		setSqqType(sqqType);
		setStatus(status);
		setMemberLevel(memberLevel);
		setIsMqqOnLine(isMqqOnLine);
		setSqqOnLineState(sqqOnLineState);
		setIsIphoneOnline(isIphoneOnline);
		setDetalStatusFlag(detalStatusFlag);
	}

	public String className() {
		return "friendlist.FriendInfo";
	}

	public void setFriendUin(long friendUin) {
		this.friendUin = friendUin;
	}

	public void setGroupId(byte groupId) {
		this.groupId = groupId;
	}

	public byte getGroupId() {
		return this.groupId;
	}

	public void setFaceId(short faceId) {
		this.faceId = faceId;
	}

	public short getFaceId() {
		return this.faceId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return this.nick;
	}

	public void setIsRemark(byte isRemark) {
		this.isRemark = isRemark;
	}

	public void setSqqType(byte sqqType) {
		this.sqqType = sqqType;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getStatus() {
		return this.status;
	}

	public void setMemberLevel(byte memberLevel) {
		this.memberLevel = memberLevel;
	}

	public void setIsMqqOnLine(byte isMqqOnLine) {
		this.isMqqOnLine = isMqqOnLine;
	}

	public void setSqqOnLineState(byte sqqOnLineState) {
		this.sqqOnLineState = sqqOnLineState;
	}

	public void setIsIphoneOnline(byte isIphoneOnline) {
		this.isIphoneOnline = isIphoneOnline;
	}

	public void setDetalStatusFlag(byte detalStatusFlag) {
		this.detalStatusFlag = detalStatusFlag;
	}

	/**
	 * Object.clone copies shallowly, so the clone shares the remark and nick references; String is
	 * immutable, so changing one object's field through its setter does not affect the other.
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
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.groupId, "groupId");
		_ds.display(this.faceId, "faceId");
		_ds.display(this.remark, "remark");
		_ds.display(this.nick, "nick");
		_ds.display(this.isRemark, "isRemark");
		_ds.display(this.sqqType, "sqqType");
		_ds.display(this.status, "status");
		_ds.display(this.memberLevel, "memberLevel");
		_ds.display(this.isMqqOnLine, "isMqqOnLine");
		_ds.display(this.sqqOnLineState, "sqqOnLineState");
		_ds.display(this.isIphoneOnline, "isIphoneOnline");
		_ds.display(this.detalStatusFlag, "detalStatusFlag");
	}

	public boolean equals(Object o) {
		FriendInfo t = (FriendInfo) o;
		return JceUtil.equals(this.friendUin, t.friendUin)
				&& JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.faceId, t.faceId)
				&& JceUtil.equals(this.remark, t.remark)
				&& JceUtil.equals(this.nick, t.nick)
				&& JceUtil.equals(this.isRemark, t.isRemark)
				&& JceUtil.equals(this.sqqType, t.sqqType)
				&& JceUtil.equals(this.status, t.status)
				&& JceUtil.equals(this.memberLevel, t.memberLevel)
				&& JceUtil.equals(this.isMqqOnLine, t.isMqqOnLine)
				&& JceUtil.equals(this.sqqOnLineState, t.sqqOnLineState)
				&& JceUtil.equals(this.isIphoneOnline, t.isIphoneOnline)
				&& JceUtil.equals(this.detalStatusFlag, t.detalStatusFlag);
	}

	/**
	 * The numeric reads default to the current field value when their tag is absent. The strings
	 * come from readString, which takes no default, so an absent tag 3 or 4 yields whatever
	 * readString returns rather than the previous text.
	 */
	public void readFrom(JceInputStream _is) {
		setFriendUin(_is.read(this.friendUin, 0, false));
		setGroupId(_is.read(this.groupId, 1, false));
		setFaceId(_is.read(this.faceId, 2, false));
		setRemark(_is.readString(3, false));
		setNick(_is.readString(4, false));
		setIsRemark(_is.read(this.isRemark, 5, false));
		setSqqType(_is.read(this.sqqType, 6, false));
		setStatus(_is.read(this.status, 7, false));
		setMemberLevel(_is.read(this.memberLevel, 8, false));
		setIsMqqOnLine(_is.read(this.isMqqOnLine, 9, false));
		setSqqOnLineState(_is.read(this.sqqOnLineState, 10, false));
		setIsIphoneOnline(_is.read(this.isIphoneOnline, 11, false));
		setDetalStatusFlag(_is.read(this.detalStatusFlag, 12, false));
	}

	/**
	 * The tags here must mirror readFrom exactly, since the reader matches each value by its tag
	 * number.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.friendUin, 0);
		_os.write(this.groupId, 1);
		_os.write(this.faceId, 2);
		// A null string writes nothing for its tag, so a reader sees tag 3 or 4 as absent rather
		// than empty.
		if (this.remark != null) {
			_os.write(this.remark, 3);
		}
		if (this.nick != null) {
			_os.write(this.nick, 4);
		}
		_os.write(this.isRemark, 5);
		_os.write(this.sqqType, 6);
		_os.write(this.status, 7);
		_os.write(this.memberLevel, 8);
		_os.write(this.isMqqOnLine, 9);
		_os.write(this.sqqOnLineState, 10);
		_os.write(this.isIphoneOnline, 11);
		_os.write(this.detalStatusFlag, 12);
	}
}
