/*
 * Describes one group message as a JCE struct: group uin and code, sender, time, type, three
 * sequence values and the raw content bytes, stored under tags 0 to 8. writeTo emits them in tag
 * order and readFrom reads the same tags back, so changing a tag on one side breaks decoding on
 * the other. display lists all nine fields and equals compares them in turn. A static byte-array
 * prototype, made on the first readFrom, tells the stream how to decode the content tag.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stGroupMsgRecord extends JceStruct {
	public long groupUin = 0L;

	public long groupCode = 0L;

	public long senderUin = 0L;

	public int msgTime = 0;

	public short msgType = 0;

	public long msgSeq = 0L;

	public long shMsgSeq = 0L;

	public long infoSeq = 0L;

	public byte[] msgContent = null;

	/**
	 * Routing the initial values through the setters leaves every number at zero and the content
	 * null.
	 */
	public stGroupMsgRecord() {
		setGroupUin(this.groupUin);
		setGroupCode(this.groupCode);
		setSenderUin(this.senderUin);
		setMsgTime(this.msgTime);
		setMsgType(this.msgType);
		setMsgSeq(this.msgSeq);
		setShMsgSeq(this.shMsgSeq);
		setInfoSeq(this.infoSeq);
		setMsgContent(this.msgContent);
	}

	/**
	 * Arguments are stored as given; the content array is kept by reference through setMsgContent,
	 * not copied.
	 */
	public stGroupMsgRecord(long groupUin, long groupCode, long senderUin, int msgTime, short msgType, long msgSeq, long shMsgSeq, long infoSeq, byte[] msgContent) {
		setGroupUin(groupUin);
		setGroupCode(groupCode);
		setSenderUin(senderUin);
		setMsgTime(msgTime);
		setMsgType(msgType);
		setMsgSeq(msgSeq);
		setShMsgSeq(shMsgSeq);
		setInfoSeq(infoSeq);
		setMsgContent(msgContent);
	}

	public String className() {
		return "BrareRex.stGroupMsgRecord";
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	public long getGroupCode() {
		return this.groupCode;
	}

	public void setSenderUin(long senderUin) {
		this.senderUin = senderUin;
	}

	public long getSenderUin() {
		return this.senderUin;
	}

	public void setMsgTime(int msgTime) {
		this.msgTime = msgTime;
	}

	public int getMsgTime() {
		return this.msgTime;
	}

	public void setMsgType(short msgType) {
		this.msgType = msgType;
	}

	public short getMsgType() {
		return this.msgType;
	}

	public void setMsgSeq(long msgSeq) {
		this.msgSeq = msgSeq;
	}

	public long getMsgSeq() {
		return this.msgSeq;
	}

	public void setShMsgSeq(long shMsgSeq) {
		this.shMsgSeq = shMsgSeq;
	}

	public void setInfoSeq(long infoSeq) {
		this.infoSeq = infoSeq;
	}

	public void setMsgContent(byte[] msgContent) {
		this.msgContent = msgContent;
	}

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
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.senderUin, "senderUin");
		_ds.display(this.msgTime, "msgTime");
		_ds.display(this.msgType, "msgType");
		_ds.display(this.msgSeq, "msgSeq");
		_ds.display(this.shMsgSeq, "shMsgSeq");
		_ds.display(this.infoSeq, "infoSeq");
		_ds.display(this.msgContent, "msgContent");
	}

	public boolean equals(Object o) {
		stGroupMsgRecord t = (stGroupMsgRecord) o;
		return JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.groupCode, t.groupCode)
				&& JceUtil.equals(this.senderUin, t.senderUin)
				&& JceUtil.equals(this.msgTime, t.msgTime)
				&& JceUtil.equals(this.msgType, t.msgType)
				&& JceUtil.equals(this.msgSeq, t.msgSeq)
				&& JceUtil.equals(this.shMsgSeq, t.shMsgSeq)
				&& JceUtil.equals(this.infoSeq, t.infoSeq)
				&& JceUtil.equals(this.msgContent, t.msgContent);
	}

	/**
	 * Every tag is optional: each numeric read passes the current field as its fallback, so a
	 * record decoded into a fresh instance keeps zero for any tag the sender left out.
	 */
	public void readFrom(JceInputStream _is) {
		setGroupUin(_is.read(this.groupUin, 0, false));
		setGroupCode(_is.read(this.groupCode, 1, false));
		setSenderUin(_is.read(this.senderUin, 2, false));
		setMsgTime(_is.read(this.msgTime, 3, false));
		// The short fallback value selects the short read for tag 4, matching the short msgType
		// field.
		setMsgType(_is.read(this.msgType, 4, false));
		setMsgSeq(_is.read(this.msgSeq, 5, false));
		setShMsgSeq(_is.read(this.shMsgSeq, 6, false));
		setInfoSeq(_is.read(this.infoSeq, 7, false));
		// The one-element array is only a prototype for tag 8; it is created once and shared by
		// every instance.
		if (cache_msgContent == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgContent = tmp1;
		}
		setMsgContent((byte[]) _is.read(cache_msgContent, 8, false));
	}

	/**
	 * Numeric tags 0 to 7 are written even when zero; only the content tag depends on a non-null
	 * array.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupUin, 0);
		_os.write(this.groupCode, 1);
		_os.write(this.senderUin, 2);
		_os.write(this.msgTime, 3);
		_os.write(this.msgType, 4);
		_os.write(this.msgSeq, 5);
		_os.write(this.shMsgSeq, 6);
		_os.write(this.infoSeq, 7);
		if (this.msgContent != null) {
			_os.write(this.msgContent, 8);
		}
	}

	/**
	 * Stays null until some instance first runs readFrom.
	 */
	static byte[] cache_msgContent;
}
