/*
 * Carries a numeric uin and three strings (nickname, nick and remark) as a JCE struct for the
 * com.qq.taf.jce streams. writeTo encodes them under tags 0 to 3, and readFrom decodes the same
 * tags. Both methods must change together to stay compatible with any peer that shares this
 * layout.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FriendNick extends JceStruct {
	public long uin = 0L;

	public String nickname = "";

	public String nick = "";

	public String remark = "";

	/**
	 * Fields stay at their initializers: uin 0 and three empty strings.
	 */
	public FriendNick() {
		setUin(this.uin);
		setNickname(this.nickname);
		setNick(this.nick);
		setRemark(this.remark);
	}

	public FriendNick(long uin, String nickname, String nick, String remark) {
		setUin(uin);
		setNickname(nickname);
		setNick(nick);
		setRemark(remark);
	}

	public String className() {
		return "cannon.FriendNick";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNick() {
		return this.nick;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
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
		_ds.display(this.nickname, "nickname");
		_ds.display(this.nick, "nick");
		_ds.display(this.remark, "remark");
	}

	/**
	 * Two structs are equal only when all four fields match, checked in tag order.
	 */
	public boolean equals(Object o) {
		FriendNick t = (FriendNick) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.nick, t.nick)
				&& JceUtil.equals(this.remark, t.remark);
	}

	/**
	 * The false flag makes every tag optional, so input lacking a tag still decodes; uin falls
	 * back to its current value, 0 on a new object.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setNickname(_is.readString(1, false));
		setNick(_is.readString(2, false));
		setRemark(_is.readString(3, false));
	}

	/**
	 * Only uin is written unconditionally. A null string leaves its tag out; for example, a null
	 * remark yields tags 0, 1 and 2 only.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.nickname != null) {
			_os.write(this.nickname, 1);
		}
		if (this.nick != null) {
			_os.write(this.nick, 2);
		}
		if (this.remark != null) {
			_os.write(this.remark, 3);
		}
	}
}
