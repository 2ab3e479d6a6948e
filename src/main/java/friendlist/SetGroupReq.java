/*
 * Holds an int reqType at tag 0, a long uin at tag 1 and an optional byte[] body at tag 2 as a JCE
 * struct. writeTo skips a null body. readFrom decodes the same tags and uses a static one-byte
 * prototype to request a byte array for tag 2.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetGroupReq extends JceStruct {
	/**
	 * Held as an int and placed first at tag 0; the response class SetGroupResp keeps its reqtype
	 * as a byte at tag 0.
	 */
	public int reqType = 0;

	public long uin = 0L;

	/**
	 * Null by default; setBody and getBody share the array reference rather than copying it.
	 */
	public byte[] body = null;

	public SetGroupReq() {
		setReqType(this.reqType);
		setUin(this.uin);
		setBody(this.body);
	}

	public SetGroupReq(int reqType, long uin, byte[] body) {
		setReqType(reqType);
		setUin(uin);
		setBody(body);
	}

	public String className() {
		return "friendlist.SetGroupReq";
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public int getReqType() {
		return this.reqType;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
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
		_ds.display(this.reqType, "reqType");
		_ds.display(this.uin, "uin");
		_ds.display(this.body, "body");
	}

	public boolean equals(Object o) {
		SetGroupReq t = (SetGroupReq) o;
		return JceUtil.equals(this.reqType, t.reqType)
				&& JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.body, t.body);
	}

	/**
	 * Reads follow writeTo's tag order. Missing numeric tags keep the current field values,
	 * because the reads are optional.
	 */
	public void readFrom(JceInputStream _is) {
		setReqType(_is.read(this.reqType, 0, false));
		setUin(_is.read(this.uin, 1, false));
		// Lazily created once and shared by all instances; its single zero byte only signals that
		// tag 2 is a byte array.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		setBody((byte[]) _is.read(cache_body, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.uin, 1);
		// Example: with body null the stream holds only tags 0 and 1.
		if (this.body != null) {
			_os.write(this.body, 2);
		}
	}

	static byte[] cache_body;
}
