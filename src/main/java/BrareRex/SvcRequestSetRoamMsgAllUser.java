/*
 * Holds an own account number, a short type, a value byte and a flag byte as a JCE struct under
 * tags 0 to 3. writeTo encodes the four fields in that order and readFrom decodes them in the same
 * order. display, equals and clone cover the same fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSetRoamMsgAllUser extends JceStruct {
	public long selfUin = 0L;

	/**
	 * A short, so readFrom and writeTo pick the short overloads of the stream methods for tag 1;
	 * changing this type changes which overloads are chosen.
	 */
	public short type = 0;

	public byte value = 0;

	public byte flag = 0;

	public SvcRequestSetRoamMsgAllUser() {
		setSelfUin(this.selfUin);
		setType(this.type);
		setValue(this.value);
		setFlag(this.flag);
	}

	public SvcRequestSetRoamMsgAllUser(long selfUin, short type, byte value, byte flag) {
		setSelfUin(selfUin);
		setType(type);
		setValue(value);
		setFlag(flag);
	}

	public String className() {
		return "BrareRex.SvcRequestSetRoamMsgAllUser";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setType(short type) {
		this.type = type;
	}

	public short getType() {
		return this.type;
	}

	public void setValue(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return this.value;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	/**
	 * Returns whatever super.clone produces; on CloneNotSupportedException it returns null unless
	 * an enabled assertion fails first.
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.type, "type");
		_ds.display(this.value, "value");
		_ds.display(this.flag, "flag");
	}

	/**
	 * Checks selfUin, type, value and flag in tag order through JceUtil.equals, returning false at
	 * the first mismatch.
	 */
	public boolean equals(Object o) {
		SvcRequestSetRoamMsgAllUser t = (SvcRequestSetRoamMsgAllUser) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.value, t.value)
				&& JceUtil.equals(this.flag, t.flag);
	}

	/**
	 * Each read is optional and passes the current field value as its fallback, so absent tags
	 * leave fields untouched.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setType(_is.read(this.type, 1, false));
		setValue(_is.read(this.value, 2, false));
		setFlag(_is.read(this.flag, 3, false));
	}

	/**
	 * No field is nullable, so each call writes all four tags, 0 to 3, including zero values.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.type, 1);
		_os.write(this.value, 2);
		_os.write(this.flag, 3);
	}
}
