/*
 * Holds a user id (uin), a nickname, text content and an int time as a JCE struct that the
 * com.qq.taf.jce streams can encode and decode. writeTo emits the four fields under tags 0 to 3,
 * and readFrom pulls them back from the same tags, so the two methods must keep matching tag
 * numbers and types. MoodFeed uses an instance as the element prototype when it decodes its
 * comment list.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommentReply extends JceStruct {
	public long uin = 0L;

	public String nickname = "";

	public String content = "";

	public int time = 0;

	/**
	 * Leaves every field at its initializer: uin and time 0, nickname and content empty.
	 */
	public CommentReply() {
		setUin(this.uin);
		setNickname(this.nickname);
		setContent(this.content);
		setTime(this.time);
	}

	public CommentReply(long uin, String nickname, String content, int time) {
		setUin(uin);
		setNickname(nickname);
		setContent(content);
		setTime(time);
	}

	public String className() {
		return "cannon.CommentReply";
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

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return this.time;
	}

	/**
	 * Reads the same nickname field as getNickname; both spellings return it.
	 */
	public String getNickName() {
		return this.nickname;
	}

	/**
	 * If super.clone refuses, the assert fires only when assertions are enabled; otherwise this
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
		_ds.display(this.uin, "uin");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.content, "content");
		_ds.display(this.time, "time");
	}

	public boolean equals(Object o) {
		CommentReply t = (CommentReply) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.content, t.content)
				&& JceUtil.equals(this.time, t.time);
	}

	/**
	 * The false flag makes each tag optional. For a numeric tag, the current field value is passed
	 * in as the default, so a fresh object keeps time 0 when tag 3 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setNickname(_is.readString(1, false));
		setContent(_is.readString(2, false));
		setTime(_is.read(this.time, 3, false));
	}

	/**
	 * Null strings are skipped, so their tags are simply missing from the output; uin and time are
	 * always written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.nickname != null) {
			_os.write(this.nickname, 1);
		}
		if (this.content != null) {
			_os.write(this.content, 2);
		}
		_os.write(this.time, 3);
	}
}
