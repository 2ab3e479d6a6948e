/*
 * A JCE record of one troop member's uin with a nickname and a remark, written at tags 0, 1 and 2.
 * writeTo and readFrom must agree on those tags. Both strings start out empty, and writeTo leaves
 * a null string out. A decoded copy of such a record therefore reads that field back as an empty
 * string.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stTroopRemarkInfo extends JceStruct {
	public long memberUin = 0L;

	public String troopNick = "";

	public String troopRemark = "";

	public stTroopRemarkInfo() {
		setMemberUin(this.memberUin);
		setTroopNick(this.troopNick);
		setTroopRemark(this.troopRemark);
	}

	public stTroopRemarkInfo(long memberUin, String troopNick, String troopRemark) {
		setMemberUin(memberUin);
		setTroopNick(troopNick);
		setTroopRemark(troopRemark);
	}

	public String className() {
		return "friendlist.stTroopRemarkInfo";
	}

	public void setMemberUin(long memberUin) {
		this.memberUin = memberUin;
	}

	public void setTroopNick(String troopNick) {
		this.troopNick = troopNick;
	}

	public String getTroopNick() {
		return this.troopNick;
	}

	public void setTroopRemark(String troopRemark) {
		this.troopRemark = troopRemark;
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
		_ds.display(this.memberUin, "memberUin");
		_ds.display(this.troopNick, "troopNick");
		_ds.display(this.troopRemark, "troopRemark");
	}

	public boolean equals(Object o) {
		stTroopRemarkInfo t = (stTroopRemarkInfo) o;
		return JceUtil.equals(this.memberUin, t.memberUin)
				&& JceUtil.equals(this.troopNick, t.troopNick)
				&& JceUtil.equals(this.troopRemark, t.troopRemark);
	}

	public void readFrom(JceInputStream _is) {
		// Only memberUin falls back to its current value when its tag is missing. readString gets
		// no default and gives an empty string for an absent tag, so a nick or remark set earlier
		// is replaced.
		setMemberUin(_is.read(this.memberUin, 0, false));
		setTroopNick(_is.readString(1, false));
		setTroopRemark(_is.readString(2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.memberUin, 0);
		// A null string is not written at all. The reader then sees its tag as absent and gets an
		// empty string.
		if (this.troopNick != null) {
			_os.write(this.troopNick, 1);
		}
		if (this.troopRemark != null) {
			_os.write(this.troopRemark, 2);
		}
	}
}
