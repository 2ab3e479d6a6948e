/*
 * Reply record holding two account numbers and an int result, carried in the JCE tagged binary
 * format under tags 0 to 2. readFrom reads back exactly the tags writeTo emits, passing each value
 * through its setter. equals compares all three fields, and display prints each one with its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelFriendResp extends JceStruct {
	public long uin = 0L;

	public long deluin = 0L;

	public int result = 0;

	public DelFriendResp() {
		setUin(this.uin);
		setDeluin(this.deluin);
		setResult(this.result);
	}

	public DelFriendResp(long uin, long deluin, int result) {
		setUin(uin);
		setDeluin(deluin);
		setResult(result);
	}

	public String className() {
		return "friendlist.DelFriendResp";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setDeluin(long deluin) {
		this.deluin = deluin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Shallow copy via Object.clone; every field is primitive, so the copy is independent.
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
		_ds.display(this.deluin, "deluin");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		DelFriendResp t = (DelFriendResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.deluin, t.deluin)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * A tag absent from the stream leaves its field unchanged, since the current value is the
	 * default of each optional read.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setDeluin(_is.read(this.deluin, 1, false));
		setResult(_is.read(this.result, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.deluin, 1);
		_os.write(this.result, 2);
	}
}
