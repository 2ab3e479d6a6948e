/*
 * Describes a group message as a JCE struct: own account number, group number and code, group
 * type, a long send time, an int ptt time, a flag byte, text content and a raw byte body. writeTo
 * emits tags 0 to 8 in field order, and readFrom reads them in the same order. The text and byte
 * body are written only when non-null. A static one-byte prototype array, built on the first read
 * and shared across instances, is handed to the stream when it decodes tag 8 as a byte array.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendGroupMsg extends JceStruct {
	public long selfUin = 0L;

	public long groupUin = 0L;

	public long groupCode = 0L;

	public byte groupType = 0;

	public long sendTime = 0L;

	public int pttTime = 0;

	public byte msgFlag = 0;

	/**
	 * Defaults to the empty string, so a default instance still writes tag 7, while contentBytes
	 * defaults to null and is left out.
	 */
	public String content = "";

	public byte[] contentBytes = null;

	public SvcRequestSendGroupMsg() {
		setSelfUin(this.selfUin);
		setGroupUin(this.groupUin);
		setGroupCode(this.groupCode);
		setGroupType(this.groupType);
		setSendTime(this.sendTime);
		setPttTime(this.pttTime);
		setMsgFlag(this.msgFlag);
		setContent(this.content);
		setContentBytes(this.contentBytes);
	}

	public SvcRequestSendGroupMsg(long selfUin, long groupUin, long groupCode, byte groupType, long sendTime, int pttTime, byte msgFlag, String content, byte[] contentBytes) {
		setSelfUin(selfUin);
		setGroupUin(groupUin);
		setGroupCode(groupCode);
		setGroupType(groupType);
		setSendTime(sendTime);
		setPttTime(pttTime);
		setMsgFlag(msgFlag);
		setContent(content);
		setContentBytes(contentBytes);
	}

	public String className() {
		return "BrareRex.SvcRequestSendGroupMsg";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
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

	public void setGroupType(byte groupType) {
		this.groupType = groupType;
	}

	public byte getGroupType() {
		return this.groupType;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public long getSendTime() {
		return this.sendTime;
	}

	public void setPttTime(int pttTime) {
		this.pttTime = pttTime;
	}

	public void setMsgFlag(byte msgFlag) {
		this.msgFlag = msgFlag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setContentBytes(byte[] contentBytes) {
		this.contentBytes = contentBytes;
	}

	/**
	 * Returns whatever super.clone produces; a CloneNotSupportedException yields null unless
	 * assertions are enabled, in which case the assert fails.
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.groupType, "groupType");
		_ds.display(this.sendTime, "sendTime");
		_ds.display(this.pttTime, "pttTime");
		_ds.display(this.msgFlag, "msgFlag");
		_ds.display(this.content, "content");
		_ds.display(this.contentBytes, "contentBytes");
	}

	/**
	 * Checks all nine fields with JceUtil.equals in tag order and returns false at the first field
	 * that differs.
	 */
	public boolean equals(Object o) {
		SvcRequestSendGroupMsg t = (SvcRequestSendGroupMsg) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.groupCode, t.groupCode)
				&& JceUtil.equals(this.groupType, t.groupType)
				&& JceUtil.equals(this.sendTime, t.sendTime)
				&& JceUtil.equals(this.pttTime, t.pttTime)
				&& JceUtil.equals(this.msgFlag, t.msgFlag)
				&& JceUtil.equals(this.content, t.content)
				&& JceUtil.equals(this.contentBytes, t.contentBytes);
	}

	/**
	 * Numeric fields use their current values as fallbacks for absent tags; the string at tag 7
	 * comes from readString, which takes no fallback argument.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setGroupUin(_is.read(this.groupUin, 1, false));
		setGroupCode(_is.read(this.groupCode, 2, false));
		setGroupType(_is.read(this.groupType, 3, false));
		setSendTime(_is.read(this.sendTime, 4, false));
		setPttTime(_is.read(this.pttTime, 5, false));
		setMsgFlag(_is.read(this.msgFlag, 6, false));
		setContent(_is.readString(7, false));
		// Creates the shared prototype only when it is still null; later reads on any instance
		// reuse the same array.
		if (cache_contentBytes == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_contentBytes = tmp1;
		}
		setContentBytes((byte[]) _is.read(cache_contentBytes, 8, false));
	}

	/**
	 * Worked example: with content "hi" and contentBytes null, tags 0 to 7 are written and tag 8
	 * is omitted; with both set to null, only tags 0 to 6 are written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.groupUin, 1);
		_os.write(this.groupCode, 2);
		_os.write(this.groupType, 3);
		_os.write(this.sendTime, 4);
		_os.write(this.pttTime, 5);
		_os.write(this.msgFlag, 6);
		if (this.content != null) {
			_os.write(this.content, 7);
		}
		if (this.contentBytes != null) {
			_os.write(this.contentBytes, 8);
		}
	}

	/**
	 * One static prototype for every instance, used only as the argument to the tag 8 read and
	 * never serialized itself.
	 */
	static byte[] cache_contentBytes;
}
