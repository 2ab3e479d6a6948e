/*
 * Reply record for adding a friend, carried in the JCE tagged binary format. writeTo emits the
 * seven fields under tags 0 to 6 in declaration order, and readFrom reads the same tags back
 * through the setters, so a value written by one side reaches the same field on the other. The
 * constructors also fill fields only through the setters. display prints each field with its name,
 * and equals compares them one by one with JceUtil.equals.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddFriendResp extends JceStruct {
	public long uin = 0L;

	public long adduin = 0L;

	public long friendUin = 0L;

	public byte groupId = 0;

	public int setting = 0;

	public int result = 0;

	public short errorCode = 0;

	/**
	 * Field initializers run before this body, so every setter here receives zero. An instance
	 * made this way holds all zeros until readFrom or a setter changes it.
	 */
	public AddFriendResp() {
		setUin(this.uin);
		setAdduin(this.adduin);
		setFriendUin(this.friendUin);
		setGroupId(this.groupId);
		setSetting(this.setting);
		setResult(this.result);
		setErrorCode(this.errorCode);
	}

	public AddFriendResp(long uin, long adduin, long friendUin, byte groupId, int setting, int result, short errorCode) {
		setUin(uin);
		setAdduin(adduin);
		setFriendUin(friendUin);
		setGroupId(groupId);
		setSetting(setting);
		setResult(result);
		setErrorCode(errorCode);
	}

	public String className() {
		return "friendlist.AddFriendResp";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setAdduin(long adduin) {
		this.adduin = adduin;
	}

	public void setFriendUin(long friendUin) {
		this.friendUin = friendUin;
	}

	public void setGroupId(byte groupId) {
		this.groupId = groupId;
	}

	public byte getGroupId() {
		return this.groupId;
	}

	public void setSetting(int setting) {
		this.setting = setting;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setErrorCode(short errorCode) {
		this.errorCode = errorCode;
	}

	public short getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Object.clone copies the fields shallowly, which is a full copy here because every field is
	 * primitive. The catch path is reached only if the superclass refuses cloning; it then trips
	 * the assertion when assertions are enabled and returns null otherwise.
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
		_ds.display(this.uin, "uin");
		_ds.display(this.adduin, "adduin");
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.groupId, "groupId");
		_ds.display(this.setting, "setting");
		_ds.display(this.result, "result");
		_ds.display(this.errorCode, "errorCode");
	}

	public boolean equals(Object o) {
		AddFriendResp t = (AddFriendResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.adduin, t.adduin)
				&& JceUtil.equals(this.friendUin, t.friendUin)
				&& JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.setting, t.setting)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.errorCode, t.errorCode);
	}

	/**
	 * Each read passes the field's current value as the default of an optional read (false), so a
	 * tag missing from the stream leaves that field unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setAdduin(_is.read(this.adduin, 1, false));
		setFriendUin(_is.read(this.friendUin, 2, false));
		setGroupId(_is.read(this.groupId, 3, false));
		setSetting(_is.read(this.setting, 4, false));
		setResult(_is.read(this.result, 5, false));
		setErrorCode(_is.read(this.errorCode, 6, false));
	}

	/**
	 * These tag numbers must match readFrom field for field; swapping tags 4 and 5 here would land
	 * result in setting on the reading side.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.adduin, 1);
		_os.write(this.friendUin, 2);
		_os.write(this.groupId, 3);
		_os.write(this.setting, 4);
		_os.write(this.result, 5);
		_os.write(this.errorCode, 6);
	}
}
