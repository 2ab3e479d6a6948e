/*
 * Stores one message record at tags 0 to 5: sender uin, a short type, an int sequence, a short
 * sequence, an int time and content bytes. Constructors and readFrom route every field through its
 * setter, and getters exist only for fromUin, msgType and msgTime. msgContent is the one nullable
 * field, which writeTo may omit and readFrom decodes with a shared prototype.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MsgRecord extends JceStruct {
	public long fromUin = 0L;

	public short msgType = 0;

	/**
	 * msgSeq and shMsgSeq are separate fields at tags 2 and 3; neither is derived from the other
	 * here.
	 */
	public int msgSeq = 0;

	public short shMsgSeq = 0;

	public int msgTime = 0;

	public byte[] msgContent = null;

	public MsgRecord() {
		setFromUin(this.fromUin);
		setMsgType(this.msgType);
		setMsgSeq(this.msgSeq);
		setShMsgSeq(this.shMsgSeq);
		setMsgTime(this.msgTime);
		setMsgContent(this.msgContent);
	}

	/**
	 * msgContent is stored by reference through its setter, so the caller's array is shared, not
	 * copied.
	 */
	public MsgRecord(long fromUin, short msgType, int msgSeq, short shMsgSeq, int msgTime, byte[] msgContent) {
		setFromUin(fromUin);
		setMsgType(msgType);
		setMsgSeq(msgSeq);
		setShMsgSeq(shMsgSeq);
		setMsgTime(msgTime);
		setMsgContent(msgContent);
	}

	public String className() {
		return "BrareRex.MsgRecord";
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
	}

	public void setMsgType(short msgType) {
		this.msgType = msgType;
	}

	public short getMsgType() {
		return this.msgType;
	}

	public void setMsgSeq(int msgSeq) {
		this.msgSeq = msgSeq;
	}

	public void setShMsgSeq(short shMsgSeq) {
		this.shMsgSeq = shMsgSeq;
	}

	public void setMsgTime(int msgTime) {
		this.msgTime = msgTime;
	}

	public int getMsgTime() {
		return this.msgTime;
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
		_ds.display(this.fromUin, "fromUin");
		_ds.display(this.msgType, "msgType");
		_ds.display(this.msgSeq, "msgSeq");
		_ds.display(this.shMsgSeq, "shMsgSeq");
		_ds.display(this.msgTime, "msgTime");
		_ds.display(this.msgContent, "msgContent");
	}

	/**
	 * Content bytes are compared through JceUtil.equals along with the five numeric fields.
	 */
	public boolean equals(Object o) {
		MsgRecord t = (MsgRecord) o;
		return JceUtil.equals(this.fromUin, t.fromUin)
				&& JceUtil.equals(this.msgType, t.msgType)
				&& JceUtil.equals(this.msgSeq, t.msgSeq)
				&& JceUtil.equals(this.shMsgSeq, t.shMsgSeq)
				&& JceUtil.equals(this.msgTime, t.msgTime)
				&& JceUtil.equals(this.msgContent, t.msgContent);
	}

	public void readFrom(JceInputStream _is) {
		setFromUin(_is.read(this.fromUin, 0, false));
		setMsgType(_is.read(this.msgType, 1, false));
		setMsgSeq(_is.read(this.msgSeq, 2, false));
		setShMsgSeq(_is.read(this.shMsgSeq, 3, false));
		setMsgTime(_is.read(this.msgTime, 4, false));
		// The one-byte array is only a type template telling the decoder that tag 5 holds bytes;
		// it is built once and shared.
		if (cache_msgContent == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgContent = tmp1;
		}
		// The decoded array is passed through the setter like every other field.
		setMsgContent((byte[]) _is.read(cache_msgContent, 5, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.fromUin, 0);
		_os.write(this.msgType, 1);
		_os.write(this.msgSeq, 2);
		_os.write(this.shMsgSeq, 3);
		_os.write(this.msgTime, 4);
		// Only msgContent can be skipped: a null array leaves tag 5 out, while tags 0 to 4 are
		// always written.
		if (this.msgContent != null) {
			_os.write(this.msgContent, 5);
		}
	}

	static byte[] cache_msgContent;
}
