/*
 * Groups a group code, an op byte, a troop uin and a troop mask byte at tags 0 to 3 for JCE
 * encoding. Every field write, in both constructors and in readFrom, passes through the matching
 * setter, while only groupCode has a getter. equals compares all four fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupFilterInfo extends JceStruct {
	public long groupCode = 0L;

	public byte op = 0;

	public long troopUin = 0L;

	public byte troopMask = 0;

	/**
	 * The default constructor feeds each field's own initial value back through its setter,
	 * leaving all four at 0.
	 */
	public GroupFilterInfo() {
		setGroupCode(this.groupCode);
		setOp(this.op);
		setTroopUin(this.troopUin);
		setTroopMask(this.troopMask);
	}

	public GroupFilterInfo(long groupCode, byte op, long troopUin, byte troopMask) {
		setGroupCode(groupCode);
		setOp(op);
		setTroopUin(troopUin);
		setTroopMask(troopMask);
	}

	/**
	 * Returns a fixed qualified name; it does not follow renames of the class or package.
	 */
	public String className() {
		return "BrareRex.GroupFilterInfo";
	}

	public void setGroupCode(long groupCode) {
		this.groupCode = groupCode;
	}

	public long getGroupCode() {
		return this.groupCode;
	}

	public void setOp(byte op) {
		this.op = op;
	}

	public void setTroopUin(long troopUin) {
		this.troopUin = troopUin;
	}

	public void setTroopMask(byte troopMask) {
		this.troopMask = troopMask;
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
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.op, "op");
		_ds.display(this.troopUin, "troopUin");
		_ds.display(this.troopMask, "troopMask");
	}

	/**
	 * Fields are compared one by one with JceUtil.equals, and the chain stops at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		GroupFilterInfo t = (GroupFilterInfo) o;
		return JceUtil.equals(this.groupCode, t.groupCode)
				&& JceUtil.equals(this.op, t.op)
				&& JceUtil.equals(this.troopUin, t.troopUin)
				&& JceUtil.equals(this.troopMask, t.troopMask);
	}

	public void readFrom(JceInputStream _is) {
		// Each tag is read with the current field as its fallback and stored through the setter,
		// in the ascending tag order that writeTo also uses.
		setGroupCode(_is.read(this.groupCode, 0, false));
		setOp(_is.read(this.op, 1, false));
		setTroopUin(_is.read(this.troopUin, 2, false));
		setTroopMask(_is.read(this.troopMask, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		// All four tags are always written, since none of the fields can be null.
		_os.write(this.groupCode, 0);
		_os.write(this.op, 1);
		_os.write(this.troopUin, 2);
		_os.write(this.troopMask, 3);
	}
}
