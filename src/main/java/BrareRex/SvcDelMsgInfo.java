/*
 * Holds a record of fromUin, msgTime and msgSeq and converts it to and from the JCE tagged binary
 * form. writeTo emits the three fields under tags 0, 1 and 2, and readFrom reads the same tags in
 * the same order, so those numbers are the wire contract. SvcRequestDelMsgV2 decodes whole lists
 * of these records through the same two methods.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcDelMsgInfo extends JceStruct {
	public long fromUin = 0L;

	public int msgTime = 0;

	public int msgSeq = 0;

	public SvcDelMsgInfo() {
		setFromUin(this.fromUin);
		setMsgTime(this.msgTime);
		setMsgSeq(this.msgSeq);
	}

	public SvcDelMsgInfo(long fromUin, int msgTime, int msgSeq) {
		setFromUin(fromUin);
		setMsgTime(msgTime);
		setMsgSeq(msgSeq);
	}

	public String className() {
		return "BrareRex.SvcDelMsgInfo";
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
	}

	public void setMsgTime(int msgTime) {
		this.msgTime = msgTime;
	}

	public int getMsgTime() {
		return this.msgTime;
	}

	public void setMsgSeq(int msgSeq) {
		this.msgSeq = msgSeq;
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
		_ds.display(this.msgTime, "msgTime");
		_ds.display(this.msgSeq, "msgSeq");
	}

	public boolean equals(Object o) {
		SvcDelMsgInfo t = (SvcDelMsgInfo) o;
		return JceUtil.equals(this.fromUin, t.fromUin)
				&& JceUtil.equals(this.msgTime, t.msgTime)
				&& JceUtil.equals(this.msgSeq, t.msgSeq);
	}

	/**
	 * Each read passes the current field value as the fallback and marks the tag optional, so a
	 * stream lacking a tag leaves that field as it was.
	 */
	public void readFrom(JceInputStream _is) {
		setFromUin(_is.read(this.fromUin, 0, false));
		setMsgTime(_is.read(this.msgTime, 1, false));
		setMsgSeq(_is.read(this.msgSeq, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.fromUin, 0);
		_os.write(this.msgTime, 1);
		_os.write(this.msgSeq, 2);
	}
}
