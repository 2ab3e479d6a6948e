/*
 * Holds a byte reqtype, a long uin, an int result and a byte[] body as a JCE struct tagged 0 to 3.
 * writeTo always emits the three primitives and emits body only when it is non-null. readFrom
 * mirrors those tags and uses a lazily built static prototype array for body. display and equals
 * visit the fields in the same tag order.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetGroupResp extends JceStruct {
	public byte reqtype = 0;

	public long uin = 0L;

	public int result = 0;

	/**
	 * Null by default and stored by reference, so the array passed to setBody is the one getBody
	 * returns.
	 */
	public byte[] body = null;

	public SetGroupResp() {
		setReqtype(this.reqtype);
		setUin(this.uin);
		setResult(this.result);
		setBody(this.body);
	}

	/**
	 * Arguments go through the setters in tag order; reqtype must already fit a byte, -128 to 127.
	 */
	public SetGroupResp(byte reqtype, long uin, int result, byte[] body) {
		setReqtype(reqtype);
		setUin(uin);
		setResult(result);
		setBody(body);
	}

	public String className() {
		return "friendlist.SetGroupResp";
	}

	public void setReqtype(byte reqtype) {
		this.reqtype = reqtype;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte[] getBody() {
		return this.body;
	}

	/**
	 * If super.clone throws, the assert only fires when assertions are enabled; otherwise this
	 * returns null.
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
		_ds.display(this.reqtype, "reqtype");
		_ds.display(this.uin, "uin");
		_ds.display(this.result, "result");
		_ds.display(this.body, "body");
	}

	public boolean equals(Object o) {
		SetGroupResp t = (SetGroupResp) o;
		return JceUtil.equals(this.reqtype, t.reqtype)
				&& JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.body, t.body);
	}

	/**
	 * The three numeric reads are optional, so an absent tag keeps the field's current value; for
	 * example, a stream lacking tag 2 leaves result at 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		setReqtype(_is.read(this.reqtype, 0, false));
		setUin(_is.read(this.uin, 1, false));
		setResult(_is.read(this.result, 2, false));
		// Built on the first decode and reused by every instance; the single zero byte only tells
		// the reader to expect a byte array at tag 3.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		setBody((byte[]) _is.read(cache_body, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqtype, 0);
		_os.write(this.uin, 1);
		_os.write(this.result, 2);
		// Example: with body null only tags 0, 1 and 2 reach the stream.
		if (this.body != null) {
			_os.write(this.body, 3);
		}
	}

	static byte[] cache_body;
}
