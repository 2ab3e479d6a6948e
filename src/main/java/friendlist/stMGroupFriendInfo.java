/*
 * Wraps a single long, friendUin, as a JCE struct under tag 0. writeTo always writes it, and
 * readFrom reads it back as optional, keeping the current value when tag 0 is absent. equals
 * compares only that field.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stMGroupFriendInfo extends JceStruct {
	public long friendUin = 0L;

	/**
	 * Passes the initializer value 0 back through the setter.
	 */
	public stMGroupFriendInfo() {
		setFriendUin(this.friendUin);
	}

	public stMGroupFriendInfo(long friendUin) {
		setFriendUin(friendUin);
	}

	public String className() {
		return "friendlist.stMGroupFriendInfo";
	}

	public void setFriendUin(long friendUin) {
		this.friendUin = friendUin;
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
		_ds.display(this.friendUin, "friendUin");
	}

	public boolean equals(Object o) {
		stMGroupFriendInfo t = (stMGroupFriendInfo) o;
		return JceUtil.equals(this.friendUin, t.friendUin);
	}

	/**
	 * Reading a stream without tag 0 leaves friendUin unchanged, for example 0 on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		setFriendUin(_is.read(this.friendUin, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.friendUin, 0);
	}
}
