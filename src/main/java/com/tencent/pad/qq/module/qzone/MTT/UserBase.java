/*
 * Holds a byte-array guid and a qua string and serializes them as JCE fields 0 and 1. readFrom and
 * writeTo use the same tags, and display prints both fields under their names.
 */
package com.tencent.pad.qq.module.qzone.MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Who logs in: the client's guid and its user-agent string.
 */
public final class UserBase extends JceStruct {
	public byte[] guid = null;

	public String qua = "";

	/**
	 * Starts with a null guid and an empty qua.
	 */
	public UserBase() {
		setGuid(this.guid);
		setQua(this.qua);
	}

	public UserBase(byte[] guid, String qua) {
		setGuid(guid);
		setQua(qua);
	}

	public String className() {
		return "MTT.UserBase";
	}

	public void setGuid(byte[] guid) {
		this.guid = guid;
	}

	public byte[] getGuid() {
		return this.guid;
	}

	public void setQua(String qua) {
		this.qua = qua;
	}

	public String getQua() {
		return this.qua;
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
		_ds.display(this.guid, "guid");
		_ds.display(this.qua, "qua");
	}

	/**
	 * Both fields must match; JceUtil.equals does the comparison.
	 */
	public boolean equals(Object o) {
		UserBase t = (UserBase) o;
		return JceUtil.equals(this.guid, t.guid)
				&& JceUtil.equals(this.qua, t.qua);
	}

	public void readFrom(JceInputStream _is) {
		// cache_guid is built once, as a one-byte array, and passed to the stream's read for tag
		// 0.
		if (cache_guid == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_guid = tmp1;
		}
		setGuid(_is.read(cache_guid, 0, false));
		setQua(_is.readString(1, false));
	}

	public void writeTo(JceOutputStream _os) {
		// A null field is left out of the output, not written as empty.
		if (this.guid != null) {
			_os.write(this.guid, 0);
		}
		if (this.qua != null) {
			_os.write(this.qua, 1);
		}
	}

	static byte[] cache_guid;
}
