/*
 * Pairs uin and reqtype with an int result as a JCE struct under tags 0, 1 and 2. All three fields
 * are primitives, so writeTo always emits every tag. readFrom reads them back as optional values,
 * keeping a field's current value when its tag is missing.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MovGroupMemResp extends JceStruct {
	public long uin = 0L;

	public byte reqtype = 0;

	public int result = 0;

	public MovGroupMemResp() {
		setUin(this.uin);
		setReqtype(this.reqtype);
		setResult(this.result);
	}

	/**
	 * Values go through the setters in tag order, with no range checks; reqtype accepts only -128
	 * to 127 as a byte.
	 */
	public MovGroupMemResp(long uin, byte reqtype, int result) {
		setUin(uin);
		setReqtype(reqtype);
		setResult(result);
	}

	public String className() {
		return "friendlist.MovGroupMemResp";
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

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * If super.clone throws, the assert only fires when assertions are enabled; otherwise null is
	 * returned.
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
		_ds.display(this.reqtype, "reqtype");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		MovGroupMemResp t = (MovGroupMemResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.reqtype, t.reqtype)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * Example: a stream holding only tags 0 and 2 sets uin and result and leaves reqtype as it
	 * was, which is 0 on a freshly built instance.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReqtype(_is.read(this.reqtype, 1, false));
		setResult(_is.read(this.result, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.reqtype, 1);
		_os.write(this.result, 2);
	}
}
