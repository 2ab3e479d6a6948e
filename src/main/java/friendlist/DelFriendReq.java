/*
 * Request record with the caller's account number, a second account number and a type byte,
 * carried in the JCE tagged binary format under tags 0 to 2. writeTo and readFrom use the same
 * tags, and readFrom stores through the setters. equals compares the three fields.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelFriendReq extends JceStruct {
	public long uin = 0L;

	public long delUin = 0L;

	public byte delType = 0;

	public DelFriendReq() {
		setUin(this.uin);
		setDelUin(this.delUin);
		setDelType(this.delType);
	}

	public DelFriendReq(long uin, long delUin, byte delType) {
		setUin(uin);
		setDelUin(delUin);
		setDelType(delType);
	}

	public String className() {
		return "friendlist.DelFriendReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setDelUin(long delUin) {
		this.delUin = delUin;
	}

	public void setDelType(byte delType) {
		this.delType = delType;
	}

	/**
	 * Shallow copy via Object.clone; all three fields are primitive, so nothing is shared.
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
		_ds.display(this.delUin, "delUin");
		_ds.display(this.delType, "delType");
	}

	public boolean equals(Object o) {
		DelFriendReq t = (DelFriendReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.delUin, t.delUin)
				&& JceUtil.equals(this.delType, t.delType);
	}

	/**
	 * Reads are optional, so a missing tag keeps the current value, zero for an object built with
	 * the no-argument constructor.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setDelUin(_is.read(this.delUin, 1, false));
		setDelType(_is.read(this.delType, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.delUin, 1);
		_os.write(this.delType, 2);
	}
}
