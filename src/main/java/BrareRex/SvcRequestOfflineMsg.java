/*
 * Describes an offline message as a JCE struct: own, sender and receiver account numbers, an int
 * send time, four single-byte type and flag fields, text content and a raw byte body. writeTo
 * emits tags 0 to 9 in field order, and readFrom reads them back in the same order. The two
 * reference fields are written only when they are non-null. A static one-byte prototype array,
 * created on the first read and shared by all instances, is handed to the stream when it decodes
 * tag 9 as a byte array.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestOfflineMsg extends JceStruct {
	public long selfUin = 0L;

	public long fromUin = 0L;

	public long toUin = 0L;

	public int sendTime = 0;

	public byte msgFlag = 0;

	public byte contentType = 0;

	public byte bodyType = 0;

	public byte autoReply = 0;

	/**
	 * Starts as the empty string, not null, so a default instance still writes tag 8.
	 */
	public String content = "";

	/**
	 * Starts as null, so writeTo leaves tag 9 out until a body is set.
	 */
	public byte[] contentBytes = null;

	public SvcRequestOfflineMsg() {
		setSelfUin(this.selfUin);
		setFromUin(this.fromUin);
		setToUin(this.toUin);
		setSendTime(this.sendTime);
		setMsgFlag(this.msgFlag);
		setContentType(this.contentType);
		setBodyType(this.bodyType);
		setAutoReply(this.autoReply);
		setContent(this.content);
		setContentBytes(this.contentBytes);
	}

	public SvcRequestOfflineMsg(long selfUin, long fromUin, long toUin, int sendTime, byte msgFlag, byte contentType, byte bodyType, byte autoReply, String content, byte[] contentBytes) {
		setSelfUin(selfUin);
		setFromUin(fromUin);
		setToUin(toUin);
		setSendTime(sendTime);
		setMsgFlag(msgFlag);
		setContentType(contentType);
		setBodyType(bodyType);
		setAutoReply(autoReply);
		setContent(content);
		setContentBytes(contentBytes);
	}

	public String className() {
		return "BrareRex.SvcRequestOfflineMsg";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
	}

	public void setToUin(long toUin) {
		this.toUin = toUin;
	}

	public long getToUin() {
		return this.toUin;
	}

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	public int getSendTime() {
		return this.sendTime;
	}

	public void setMsgFlag(byte msgFlag) {
		this.msgFlag = msgFlag;
	}

	public void setContentType(byte contentType) {
		this.contentType = contentType;
	}

	public byte getContentType() {
		return this.contentType;
	}

	public void setBodyType(byte bodyType) {
		this.bodyType = bodyType;
	}

	public byte getBodyType() {
		return this.bodyType;
	}

	public void setAutoReply(byte autoReply) {
		this.autoReply = autoReply;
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
	 * Returns whatever super.clone produces; if CloneNotSupportedException is thrown, the assert
	 * fires only when assertions are enabled, and otherwise the result is null.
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
		_ds.display(this.fromUin, "fromUin");
		_ds.display(this.toUin, "toUin");
		_ds.display(this.sendTime, "sendTime");
		_ds.display(this.msgFlag, "msgFlag");
		_ds.display(this.contentType, "contentType");
		_ds.display(this.bodyType, "bodyType");
		_ds.display(this.autoReply, "autoReply");
		_ds.display(this.content, "content");
		_ds.display(this.contentBytes, "contentBytes");
	}

	/**
	 * Compares the ten fields through JceUtil.equals in tag order; the first mismatch ends the
	 * check.
	 */
	public boolean equals(Object o) {
		SvcRequestOfflineMsg t = (SvcRequestOfflineMsg) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.fromUin, t.fromUin)
				&& JceUtil.equals(this.toUin, t.toUin)
				&& JceUtil.equals(this.sendTime, t.sendTime)
				&& JceUtil.equals(this.msgFlag, t.msgFlag)
				&& JceUtil.equals(this.contentType, t.contentType)
				&& JceUtil.equals(this.bodyType, t.bodyType)
				&& JceUtil.equals(this.autoReply, t.autoReply)
				&& JceUtil.equals(this.content, t.content)
				&& JceUtil.equals(this.contentBytes, t.contentBytes);
	}

	/**
	 * The numeric fields fall back to their current values when a tag is absent; content is read
	 * with readString, which takes no fallback value, unlike the other fields.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setFromUin(_is.read(this.fromUin, 1, false));
		setToUin(_is.read(this.toUin, 2, false));
		setSendTime(_is.read(this.sendTime, 3, false));
		setMsgFlag(_is.read(this.msgFlag, 4, false));
		setContentType(_is.read(this.contentType, 5, false));
		setBodyType(_is.read(this.bodyType, 6, false));
		setAutoReply(_is.read(this.autoReply, 7, false));
		setContent(_is.readString(8, false));
		// The prototype is built on the first call and then reused; the read result is cast back
		// to byte[] before it is stored.
		if (cache_contentBytes == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_contentBytes = tmp1;
		}
		setContentBytes((byte[]) _is.read(cache_contentBytes, 9, false));
	}

	/**
	 * Worked example: a default instance writes tags 0 to 8, because content is "" rather than
	 * null, and skips tag 9 because contentBytes is null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.fromUin, 1);
		_os.write(this.toUin, 2);
		_os.write(this.sendTime, 3);
		_os.write(this.msgFlag, 4);
		_os.write(this.contentType, 5);
		_os.write(this.bodyType, 6);
		_os.write(this.autoReply, 7);
		if (this.content != null) {
			_os.write(this.content, 8);
		}
		if (this.contentBytes != null) {
			_os.write(this.contentBytes, 9);
		}
	}

	/**
	 * Static, so one prototype serves every instance; it is not part of any instance's state and
	 * is never written by writeTo.
	 */
	static byte[] cache_contentBytes;
}
