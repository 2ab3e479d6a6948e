/*
 * Pairs a friend's uin with a new name for a JCE request, using tag 0 for the uin and tag 1 for
 * the name; the name tag is written only when non-null, and readFrom reads the string back with no
 * fallback.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChangeFriendNameReq extends JceStruct {
	public long friendUin = 0L;

	public String name = "";

	public ChangeFriendNameReq() {
	}

	public ChangeFriendNameReq(long friendUin, String name) {
		this.friendUin = friendUin;
		this.name = name;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.name, "name");
	}

	/**
	 * A missing tag 0 keeps the current uin, which is zero on a new instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.friendUin = _is.read(this.friendUin, 0, false);
		this.name = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.friendUin, 0);
		if (this.name != null) {
			_os.write(this.name, 1);
		}
	}
}
