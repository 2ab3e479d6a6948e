/*
 * Pairs an account number with a status byte as a JCE struct; writeTo encodes them under tags 0
 * and 1, and readFrom decodes the same tags in the same order.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestOnline extends JceStruct {
	public long uin = 0L;

	public byte status = 0;

	public SvcRequestOnline() {
		setUin(this.uin);
		setStatus(this.status);
	}

	public SvcRequestOnline(long uin, byte status) {
		setUin(uin);
		setStatus(status);
	}

	public String className() {
		return "BrareRex.SvcRequestOnline";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getStatus() {
		return this.status;
	}

	/**
	 * Returns whatever super.clone produces, or null if CloneNotSupportedException is thrown while
	 * assertions are disabled.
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
		_ds.display(this.status, "status");
	}

	public boolean equals(Object o) {
		SvcRequestOnline t = (SvcRequestOnline) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.status, t.status);
	}

	/**
	 * Each read is optional and falls back to the field's current value, so an absent tag keeps
	 * what the instance already holds.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setStatus(_is.read(this.status, 1, false));
	}

	/**
	 * Both fields are primitives and are written unconditionally, including a status of 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.status, 1);
	}
}
