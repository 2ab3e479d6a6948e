/*
 * Wraps a single long, memberUin, as a JCE struct under tag 0. writeTo always emits it, and
 * readFrom reads it back as optional, so a missing tag keeps the current value. display and equals
 * cover only this field.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stOnLineTroopMemberInfo extends JceStruct {
	public long memberUin = 0L;

	/**
	 * Passes the initializer value 0 back through the setter, so a new instance holds 0.
	 */
	public stOnLineTroopMemberInfo() {
		setMemberUin(this.memberUin);
	}

	public stOnLineTroopMemberInfo(long memberUin) {
		setMemberUin(memberUin);
	}

	public String className() {
		return "friendlist.stOnLineTroopMemberInfo";
	}

	public void setMemberUin(long memberUin) {
		this.memberUin = memberUin;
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
		_ds.display(this.memberUin, "memberUin");
	}

	public boolean equals(Object o) {
		stOnLineTroopMemberInfo t = (stOnLineTroopMemberInfo) o;
		return JceUtil.equals(this.memberUin, t.memberUin);
	}

	/**
	 * The tag must match writeTo's tag 0; an absent tag leaves memberUin unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		setMemberUin(_is.read(this.memberUin, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.memberUin, 0);
	}
}
