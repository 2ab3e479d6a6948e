/*
 * Pairs a fromUin with a msgNum count and serializes them through JCE under tags 0 and 1, with
 * readFrom reading back the same tags in the same order that writeTo emits them.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcGetMsgNumInfo extends JceStruct {
	public long fromUin = 0L;

	public int msgNum = 0;

	/**
	 * Passing each field's initializer through its setter leaves both at 0.
	 */
	public SvcGetMsgNumInfo() {
		setFromUin(this.fromUin);
		setMsgNum(this.msgNum);
	}

	public SvcGetMsgNumInfo(long fromUin, int msgNum) {
		setFromUin(fromUin);
		setMsgNum(msgNum);
	}

	public String className() {
		return "BrareRex.SvcGetMsgNumInfo";
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
	}

	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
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
		_ds.display(this.msgNum, "msgNum");
	}

	public boolean equals(Object o) {
		SvcGetMsgNumInfo t = (SvcGetMsgNumInfo) o;
		return JceUtil.equals(this.fromUin, t.fromUin)
				&& JceUtil.equals(this.msgNum, t.msgNum);
	}

	/**
	 * Both tags are optional on read; the current field values serve as fallbacks, so decoding
	 * into a fresh instance leaves an absent field at 0.
	 */
	public void readFrom(JceInputStream _is) {
		setFromUin(_is.read(this.fromUin, 0, false));
		setMsgNum(_is.read(this.msgNum, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.fromUin, 0);
		_os.write(this.msgNum, 1);
	}
}
