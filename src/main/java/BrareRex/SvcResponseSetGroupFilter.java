/*
 * Holds a three-field reply as a JCE struct: a uin at tag 0, a one-byte reply code at tag 1 and a
 * result text at tag 2. readFrom and writeTo share these tag numbers, display shows all three
 * fields, and equals compares them pairwise through JceUtil.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSetGroupFilter extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	/**
	 * The no-argument constructor keeps the defaults: zero uin and reply code, empty result.
	 */
	public SvcResponseSetGroupFilter() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
	}

	public SvcResponseSetGroupFilter(long uin, byte replyCode, String result) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
	}

	public String className() {
		return "BrareRex.SvcResponseSetGroupFilter";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setReplyCode(byte replyCode) {
		this.replyCode = replyCode;
	}

	public byte getReplyCode() {
		return this.replyCode;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return this.result;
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
		_ds.display(this.uin, "uin");
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		SvcResponseSetGroupFilter t = (SvcResponseSetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * The two numeric reads fall back to their current values if the tags are missing; the result
	 * string has no such fallback.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		// A null result is not written, so tag 2 is missing from the output and a reader gets no
		// value for it.
		if (this.result != null) {
			_os.write(this.result, 2);
		}
	}
}
