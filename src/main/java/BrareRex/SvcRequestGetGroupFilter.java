/*
 * Holds selfUin and groupUin as two longs and serializes them through JCE at tags 0 and 1; writeTo
 * always emits both, and readFrom reads them in that order with the current values as fallbacks
 * for absent tags.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetGroupFilter extends JceStruct {
	public long selfUin = 0L;

	public long groupUin = 0L;

	/**
	 * Leaves both fields at 0.
	 */
	public SvcRequestGetGroupFilter() {
		setSelfUin(this.selfUin);
		setGroupUin(this.groupUin);
	}

	/**
	 * Assigns through the setters, which store the values unchanged with no range checks, so any
	 * long, including 0 or a negative value, is accepted.
	 */
	public SvcRequestGetGroupFilter(long selfUin, long groupUin) {
		setSelfUin(selfUin);
		setGroupUin(groupUin);
	}

	public String className() {
		return "BrareRex.SvcRequestGetGroupFilter";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.groupUin, "groupUin");
	}

	public boolean equals(Object o) {
		SvcRequestGetGroupFilter t = (SvcRequestGetGroupFilter) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupUin, t.groupUin);
	}

	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setGroupUin(_is.read(this.groupUin, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.groupUin, 1);
	}
}
