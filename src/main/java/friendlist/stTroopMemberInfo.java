/*
 * Holds a long memberUin, a short faceId, bytes age and gender, a String nick and a byte status as
 * a JCE struct tagged 0 to 5. Constructors route every value through the setters. writeTo emits
 * the tags in order, skipping nick when it is null, and readFrom reads the same tags back. equals
 * and display visit all six fields in that order.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stTroopMemberInfo extends JceStruct {
	public long memberUin = 0L;

	/**
	 * A short, so only -32768 to 32767 fit; it is written under tag 1.
	 */
	public short faceId = 0;

	/**
	 * age and gender are bytes, so each holds only -128 to 127.
	 */
	public byte age = 0;

	public byte gender = 0;

	/**
	 * The only reference field; a null nick is accepted and causes writeTo to omit tag 4.
	 */
	public String nick = "";

	public byte status = 0;

	/**
	 * Each initializer value is passed back through its setter, so a new instance starts with the
	 * declared defaults.
	 */
	public stTroopMemberInfo() {
		setMemberUin(this.memberUin);
		setFaceId(this.faceId);
		setAge(this.age);
		setGender(this.gender);
		setNick(this.nick);
		setStatus(this.status);
	}

	/**
	 * Arguments reach the setters in tag order with no range or null checks.
	 */
	public stTroopMemberInfo(long memberUin, short faceId, byte age, byte gender, String nick, byte status) {
		setMemberUin(memberUin);
		setFaceId(faceId);
		setAge(age);
		setGender(gender);
		setNick(nick);
		setStatus(status);
	}

	public String className() {
		return "friendlist.stTroopMemberInfo";
	}

	public void setMemberUin(long memberUin) {
		this.memberUin = memberUin;
	}

	public void setFaceId(short faceId) {
		this.faceId = faceId;
	}

	public short getFaceId() {
		return this.faceId;
	}

	public void setAge(byte age) {
		this.age = age;
	}

	public byte getAge() {
		return this.age;
	}

	public void setGender(byte gender) {
		this.gender = gender;
	}

	public byte getGender() {
		return this.gender;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return this.nick;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getStatus() {
		return this.status;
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
		_ds.display(this.faceId, "faceId");
		_ds.display(this.age, "age");
		_ds.display(this.gender, "gender");
		_ds.display(this.nick, "nick");
		_ds.display(this.status, "status");
	}

	/**
	 * Compares all six fields with JceUtil.equals and stops at the first difference.
	 */
	public boolean equals(Object o) {
		stTroopMemberInfo t = (stTroopMemberInfo) o;
		return JceUtil.equals(this.memberUin, t.memberUin)
				&& JceUtil.equals(this.faceId, t.faceId)
				&& JceUtil.equals(this.age, t.age)
				&& JceUtil.equals(this.gender, t.gender)
				&& JceUtil.equals(this.nick, t.nick)
				&& JceUtil.equals(this.status, t.status);
	}

	/**
	 * Numeric reads are optional and keep the current field value when their tag is absent. nick
	 * is read with readString, which takes no default. Tags must match writeTo's so each value
	 * lands in the right field.
	 */
	public void readFrom(JceInputStream _is) {
		setMemberUin(_is.read(this.memberUin, 0, false));
		setFaceId(_is.read(this.faceId, 1, false));
		setAge(_is.read(this.age, 2, false));
		setGender(_is.read(this.gender, 3, false));
		setNick(_is.readString(4, false));
		setStatus(_is.read(this.status, 5, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.memberUin, 0);
		_os.write(this.faceId, 1);
		_os.write(this.age, 2);
		_os.write(this.gender, 3);
		// Example: with nick null the stream carries tags 0, 1, 2, 3 and 5, and no tag 4.
		if (this.nick != null) {
			_os.write(this.nick, 4);
		}
		_os.write(this.status, 5);
	}
}
