/*
 * Holds a group number and a last sequence value as a JCE struct under tags 0 and 1; readFrom and
 * writeTo use the same tag order, and display, equals and clone cover both fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGroupInfo extends JceStruct {
	public long groupUin = 0L;

	public long lastSeq = 0L;

	public SvcRequestGroupInfo() {
		setGroupUin(this.groupUin);
		setLastSeq(this.lastSeq);
	}

	public SvcRequestGroupInfo(long groupUin, long lastSeq) {
		setGroupUin(groupUin);
		setLastSeq(lastSeq);
	}

	public String className() {
		return "BrareRex.SvcRequestGroupInfo";
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setLastSeq(long lastSeq) {
		this.lastSeq = lastSeq;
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
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.lastSeq, "lastSeq");
	}

	public boolean equals(Object o) {
		SvcRequestGroupInfo t = (SvcRequestGroupInfo) o;
		return JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.lastSeq, t.lastSeq);
	}

	/**
	 * Neither tag is required, and each read gets the field's current value as its fallback, so a
	 * missing tag leaves that field unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		setGroupUin(_is.read(this.groupUin, 0, false));
		setLastSeq(_is.read(this.lastSeq, 1, false));
	}

	/**
	 * Both longs are written unconditionally, so a default instance still encodes tags 0 and 1
	 * with the value 0.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupUin, 0);
		_os.write(this.lastSeq, 1);
	}
}
