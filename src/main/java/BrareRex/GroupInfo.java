/*
 * Records one group's uin and code plus three longs named readSeq, lastSeq and maxSeq, at tags 0
 * to 4. Constructors and readFrom set every field through its setter, only groupCode has a getter,
 * and equals compares all five fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupInfo extends JceStruct {
	public long groupUin = 0L;

	public long groupCode = 0L;

	public long readSeq = 0L;

	public long lastSeq = 0L;

	public long maxSeq = 0L;

	/**
	 * Passing the zero defaults through the setters leaves every field at 0 after default
	 * construction.
	 */
	public GroupInfo() {
		setGroupUin(this.groupUin);
		setGroupCode(this.groupCode);
		setReadSeq(this.readSeq);
		setLastSeq(this.lastSeq);
		setMaxSeq(this.maxSeq);
	}

	/**
	 * The values are kept as given; no order among readSeq, lastSeq and maxSeq is checked.
	 */
	public GroupInfo(long groupUin, long groupCode, long readSeq, long lastSeq, long maxSeq) {
		setGroupUin(groupUin);
		setGroupCode(groupCode);
		setReadSeq(readSeq);
		setLastSeq(lastSeq);
		setMaxSeq(maxSeq);
	}

	public String className() {
		return "BrareRex.GroupInfo";
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	public long getGroupCode() {
		return this.groupCode;
	}

	public void setReadSeq(long readSeq) {
		this.readSeq = readSeq;
	}

	public void setLastSeq(long lastSeq) {
		this.lastSeq = lastSeq;
	}

	public void setMaxSeq(long maxSeq) {
		this.maxSeq = maxSeq;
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
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.readSeq, "readSeq");
		_ds.display(this.lastSeq, "lastSeq");
		_ds.display(this.maxSeq, "maxSeq");
	}

	/**
	 * All five fields must match; because every field is a primitive long, two instances holding
	 * the same numbers are equal.
	 */
	public boolean equals(Object o) {
		GroupInfo t = (GroupInfo) o;
		return JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.groupCode, t.groupCode)
				&& JceUtil.equals(this.readSeq, t.readSeq)
				&& JceUtil.equals(this.lastSeq, t.lastSeq)
				&& JceUtil.equals(this.maxSeq, t.maxSeq);
	}

	/**
	 * Tags are decoded in the same 0 to 4 order that writeTo emits, each falling back to the
	 * field's current value.
	 */
	public void readFrom(JceInputStream _is) {
		setGroupUin(_is.read(this.groupUin, 0, false));
		setGroupCode(_is.read(this.groupCode, 1, false));
		setReadSeq(_is.read(this.readSeq, 2, false));
		setLastSeq(_is.read(this.lastSeq, 3, false));
		setMaxSeq(_is.read(this.maxSeq, 4, false));
	}

	/**
	 * Every tag is emitted, since primitive fields have no null case to skip.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupUin, 0);
		_os.write(this.groupCode, 1);
		_os.write(this.readSeq, 2);
		_os.write(this.lastSeq, 3);
		_os.write(this.maxSeq, 4);
	}
}
