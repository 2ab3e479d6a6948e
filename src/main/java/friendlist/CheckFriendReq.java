/*
 * Request record with two account numbers, uin and friendUin, carried in the JCE tagged binary
 * format as tags 0 and 1. readFrom and writeTo use the same tags, so a round trip keeps both
 * values; equals compares both fields.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckFriendReq extends JceStruct {
	public long uin = 0L;

	public long friendUin = 0L;

	public CheckFriendReq() {
		setUin(this.uin);
		setFriendUin(this.friendUin);
	}

	public CheckFriendReq(long uin, long friendUin) {
		setUin(uin);
		setFriendUin(friendUin);
	}

	public String className() {
		return "friendlist.CheckFriendReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setFriendUin(long friendUin) {
		this.friendUin = friendUin;
	}

	/**
	 * Shallow copy via Object.clone; both fields are primitive, so the copy is independent.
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
		_ds.display(this.friendUin, "friendUin");
	}

	public boolean equals(Object o) {
		CheckFriendReq t = (CheckFriendReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.friendUin, t.friendUin);
	}

	/**
	 * An absent tag keeps the current value, because that value is passed as the default of the
	 * optional read.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setFriendUin(_is.read(this.friendUin, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.friendUin, 1);
	}
}
