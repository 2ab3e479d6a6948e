/*
 * Holds one visitor entry, a uin, a nickname and a time, as a tagged struct: writeTo puts them
 * under tags 0, 1 and 2, and readFrom reads those tags back through the setters, while display,
 * equals and clone cover the same three fields.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Visitor extends JceStruct {
	public long uin = 0L;

	public String nickname = "";

	public int time = 0;

	/**
	 * Runs the initializer values through the setters, giving uin 0, an empty nickname and time 0.
	 */
	public Visitor() {
		setUin(this.uin);
		setNickname(this.nickname);
		setTime(this.time);
	}

	public Visitor(long uin, String nickname, int time) {
		setUin(uin);
		setNickname(nickname);
		setTime(time);
	}

	public String className() {
		return "cannon.Visitor";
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

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return this.time;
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
		_ds.display(this.time, "time");
	}

	public boolean equals(Object o) {
		Visitor t = (Visitor) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.time, t.time);
	}

	/**
	 * Reads the tags in the order writeTo writes them, each with the flag false, as Photo does.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setNickname(_is.readString(1, false));
		setTime(_is.read(this.time, 2, false));
	}

	/**
	 * uin and time are always written; a null nickname leaves tag 1 out.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.nickname != null) {
			_os.write(this.nickname, 1);
		}
		_os.write(this.time, 2);
	}
}
