/*
 * Links a numeric uin to an int groupId as a two-field JCE struct, which writeTo encodes under
 * tags 0 and 1 and readFrom decodes from the same tags.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupFriend extends JceStruct {
	public long uin = 0L;

	public int groupId = 0;

	public GroupFriend() {
		setUin(this.uin);
		setGroupId(this.groupId);
	}

	public GroupFriend(long uin, int groupId) {
		setUin(uin);
		setGroupId(groupId);
	}

	public String className() {
		return "cannon.GroupFriend";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getGroupId() {
		return this.groupId;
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
		_ds.display(this.uin, "uin");
		_ds.display(this.groupId, "groupId");
	}

	/**
	 * Equal only when both uin and groupId match.
	 */
	public boolean equals(Object o) {
		GroupFriend t = (GroupFriend) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.groupId, t.groupId);
	}

	/**
	 * Both tags are optional; a missing tag leaves the field at its current value, so groupId
	 * stays 0 on a new object.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setGroupId(_is.read(this.groupId, 1, false));
	}

	/**
	 * Neither field can be null, so both tags are always emitted.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.groupId, 1);
	}
}
