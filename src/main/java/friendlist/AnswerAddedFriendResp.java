/*
 * Reply record holding three account numbers, a group id and a result code, carried in the JCE
 * tagged binary format. writeTo emits the five fields under tags 0 to 4, and readFrom reads the
 * same tags back through the setters. equals compares every field, and display prints each one
 * with its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AnswerAddedFriendResp extends JceStruct {
	public long uin = 0L;

	public long adduin = 0L;

	public long friendUin = 0L;

	public byte groupId = 0;

	public int result = 0;

	/**
	 * The initializers have already set every field to zero, so these calls store zeros; the
	 * object stays all zero until readFrom or a setter changes it.
	 */
	public AnswerAddedFriendResp() {
		setUin(this.uin);
		setAdduin(this.adduin);
		setFriendUin(this.friendUin);
		setGroupId(this.groupId);
		setResult(this.result);
	}

	public AnswerAddedFriendResp(long uin, long adduin, long friendUin, byte groupId, int result) {
		setUin(uin);
		setAdduin(adduin);
		setFriendUin(friendUin);
		setGroupId(groupId);
		setResult(result);
	}

	public String className() {
		return "friendlist.AnswerAddedFriendResp";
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

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Shallow copy via Object.clone, complete here because all fields are primitive. Null is
	 * returned only if cloning is refused and assertions are off.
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
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		AnswerAddedFriendResp t = (AnswerAddedFriendResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.adduin, t.adduin)
				&& JceUtil.equals(this.friendUin, t.friendUin)
				&& JceUtil.equals(this.groupId, t.groupId)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * Optional reads with the current value as default: a stream lacking, say, tag 4 leaves result
	 * at its previous value.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setAdduin(_is.read(this.adduin, 1, false));
		setFriendUin(_is.read(this.friendUin, 2, false));
		setGroupId(_is.read(this.groupId, 3, false));
		setResult(_is.read(this.result, 4, false));
	}

	/**
	 * Tags must stay aligned with readFrom, since the reader matches fields by tag, not by
	 * position.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.adduin, 1);
		_os.write(this.friendUin, 2);
		_os.write(this.groupId, 3);
		_os.write(this.result, 4);
	}
}
