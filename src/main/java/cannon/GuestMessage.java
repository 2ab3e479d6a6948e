/*
 * Holds id, seq and msgId numbers, a uin and nickname, text content, two int time values, a reply
 * count and a list of replies as a JCE struct using tags 0 to 9. readFrom decodes the list by
 * handing the stream a static prototype list whose single MessageReply element shows the element
 * type. That prototype is built lazily on the first read and then shared by every instance.
 * replycount travels as its own tag and is never computed from the replies list.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GuestMessage extends JceStruct {
	public int id = 0;

	public int seq = 0;

	public int msgId = 0;

	public long uin = 0L;

	public String nickname = "";

	public String content = "";

	public int pubdate = 0;

	public int time = 0;

	public int replycount = 0;

	/**
	 * Starts null, so a default instance writes no tag 9.
	 */
	public ArrayList replies = null;

	/**
	 * Keeps each field's initializer; replies remains null rather than becoming an empty list.
	 */
	public GuestMessage() {
		setId(this.id);
		setSeq(this.seq);
		setMsgId(this.msgId);
		setUin(this.uin);
		setNickname(this.nickname);
		setContent(this.content);
		setPubdate(this.pubdate);
		setTime(this.time);
		setReplycount(this.replycount);
		setReplies(this.replies);
	}

	public GuestMessage(int id, int seq, int msgId, long uin, String nickname, String content, int pubdate, int time, int replycount, ArrayList replies) {
		setId(id);
		setSeq(seq);
		setMsgId(msgId);
		setUin(uin);
		setNickname(nickname);
		setContent(content);
		setPubdate(pubdate);
		setTime(time);
		setReplycount(replycount);
		setReplies(replies);
	}

	public String className() {
		return "cannon.GuestMessage";
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getMsgId() {
		return this.msgId;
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

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public int getPubdate() {
		return this.pubdate;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return this.time;
	}

	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}

	public int getReplycount() {
		return this.replycount;
	}

	public void setReplies(ArrayList replies) {
		this.replies = replies;
	}

	public ArrayList getReplies() {
		return this.replies;
	}

	/**
	 * A refused clone returns null when assertions are disabled.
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
		_ds.display(this.id, "id");
		_ds.display(this.seq, "seq");
		_ds.display(this.msgId, "msgId");
		_ds.display(this.uin, "uin");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.content, "content");
		_ds.display(this.pubdate, "pubdate");
		_ds.display(this.time, "time");
		_ds.display(this.replycount, "replycount");
		_ds.display(this.replies, "replies");
	}

	/**
	 * All ten fields must match, including the replies list, which is compared through
	 * JceUtil.equals like the rest.
	 */
	public boolean equals(Object o) {
		GuestMessage t = (GuestMessage) o;
		return JceUtil.equals(this.id, t.id)
				&& JceUtil.equals(this.seq, t.seq)
				&& JceUtil.equals(this.msgId, t.msgId)
				&& JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.content, t.content)
				&& JceUtil.equals(this.pubdate, t.pubdate)
				&& JceUtil.equals(this.time, t.time)
				&& JceUtil.equals(this.replycount, t.replycount)
				&& JceUtil.equals(this.replies, t.replies);
	}

	public void readFrom(JceInputStream _is) {
		setId(_is.read(this.id, 0, false));
		setSeq(_is.read(this.seq, 1, false));
		setMsgId(_is.read(this.msgId, 2, false));
		setUin(_is.read(this.uin, 3, false));
		setNickname(_is.readString(4, false));
		setContent(_is.readString(5, false));
		setPubdate(_is.read(this.pubdate, 6, false));
		setTime(_is.read(this.time, 7, false));
		setReplycount(_is.read(this.replycount, 8, false));
		// Built once and kept in the static field, so later reads in any instance reuse the same
		// prototype list.
		if (cache_replies == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new MessageReply());
			cache_replies = tmp1;
		}
		// The prototype only tells the stream what to decode; the returned list is the one stored.
		// The cast is needed because read hands back an Object.
		setReplies((ArrayList) _is.read(cache_replies, 9, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);
		_os.write(this.seq, 1);
		_os.write(this.msgId, 2);
		_os.write(this.uin, 3);
		if (this.nickname != null) {
			_os.write(this.nickname, 4);
		}
		if (this.content != null) {
			_os.write(this.content, 5);
		}
		_os.write(this.pubdate, 6);
		_os.write(this.time, 7);
		_os.write(this.replycount, 8);
		// Tag 9 is left out only when replies is null; an empty list is still written.
		if (this.replies != null) {
			_os.write(this.replies, 9);
		}
	}

	/**
	 * Shared element-type prototype for tag 9; it stays null until the first readFrom call.
	 */
	static ArrayList cache_replies;
}
