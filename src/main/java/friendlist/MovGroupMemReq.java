/*
 * Holds uin, reqtype and a raw byte[] body as a JCE struct under tags 0, 1 and 2, and writeTo and
 * readFrom must agree on those tags. The body is written only when it is non-null. readFrom relies
 * on a static one-byte prototype array to ask the reader for a byte array at tag 2.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MovGroupMemReq extends JceStruct {
	public long uin = 0L;

	public byte reqtype = 0;

	/**
	 * Stored by reference: setBody and getBody pass the same array in and out, so a caller's later
	 * changes to it show in the struct.
	 */
	public byte[] body = null;

	public MovGroupMemReq() {
		setUin(this.uin);
		setReqtype(this.reqtype);
		setBody(this.body);
	}

	public MovGroupMemReq(long uin, byte reqtype, byte[] body) {
		setUin(uin);
		setReqtype(reqtype);
		setBody(body);
	}

	public String className() {
		return "friendlist.MovGroupMemReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setReqtype(byte reqtype) {
		this.reqtype = reqtype;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return this.body;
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
		_ds.display(this.reqtype, "reqtype");
		_ds.display(this.body, "body");
	}

	public boolean equals(Object o) {
		MovGroupMemReq t = (MovGroupMemReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.reqtype, t.reqtype)
				&& JceUtil.equals(this.body, t.body);
	}

	/**
	 * The numeric reads are optional, so an absent tag keeps the field's current value, for
	 * example reqtype stays 0 on a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReqtype(_is.read(this.reqtype, 1, false));
		// Built on the first decode and shared by every instance afterwards; its one zero byte
		// only marks the expected type, not a value to keep.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		setBody((byte[]) _is.read(cache_body, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.reqtype, 1);
		// Example: with body null only tags 0 and 1 are written.
		if (this.body != null) {
			_os.write(this.body, 2);
		}
	}

	static byte[] cache_body;
}
