/*
 * Holds one comment on a shared item and encodes it with JCE tags 1 to 4 and 6 to 8. The comment
 * has an id, an author id and name, a publish time, a reply list, a reply count and the text. Tag
 * 5 is used by neither writeTo nor readFrom, so the two methods stay in step across the gap. Every
 * tag is read as required, and the reply list is decoded against a shared template holding one
 * CommentReply.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ShareComment extends JceStruct {
	public String cmtId = "";
	public long userId = 0;
	public String username = "";
	public int pubdate = 0;
	public ArrayList replyList = null;
	public int replyCount = 0;
	public String content = "";

	public ShareComment() {
		setCmtId(cmtId);
		setUserId(userId);
		setUsername(username);
		setPubdate(pubdate);
		setReplyList(replyList);
		setReplyCount(replyCount);
		setContent(content);
	}

	/**
	 * replyCount is stored as given and is not derived from replyList. A list of three replies
	 * with replyCount 0 is written with both values unchanged.
	 */
	public ShareComment(String cmtId, long userId, String username, int pubdate, ArrayList replyList, int replyCount, String content) {
		setCmtId(cmtId);
		setUserId(userId);
		setUsername(username);
		setPubdate(pubdate);
		setReplyList(replyList);
		setReplyCount(replyCount);
		setContent(content);
	}

	public String typeName() {
		return "cannon.ShareComment";
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(this.cmtId, "cmtid");
		jd.display(this.userId, "userid");
		jd.display(this.username, "username");
		jd.display(this.pubdate, "pubdate");
		jd.display(this.replyList, "replylist");
		jd.display(this.replyCount, "replyCount");
		jd.display(this.content, "content");
	}

	@Override
	public boolean equals(Object o) {
		ShareComment other = (ShareComment) o;
		// Equal only when all seven fields match, with the reply lists also compared through
		// JceUtil.
		return JceUtil.equals(cmtId, other.cmtId) && JceUtil.equals(userId, other.userId) && JceUtil.equals(username, other.username) && JceUtil.equals(pubdate, other.pubdate)
				&& JceUtil.equals(replyList, other.replyList) && JceUtil.equals(replyCount, other.replyCount) && JceUtil.equals(content, other.content);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.setCmtId(jis.readString(1, true));
		this.setUserId(jis.read(this.userId, 2, true));
		this.setUsername(jis.readString(3, true));
		this.setPubdate(jis.read(this.pubdate, 4, true));
		// Created on the first readFrom of any instance and then reused by all, so a CommentReply
		// is built only that once.
		if (null == cache_replylist) {
			cache_replylist = new ArrayList();
			CommentReply tmp_replylist0 = new CommentReply();
			cache_replylist.add(tmp_replylist0);
		}
		// The decoded list is cast to ArrayList and replaces replyList outright rather than being
		// merged into it.
		this.setReplyList((ArrayList) jis.read(cache_replylist, 6, true));
		this.setReplyCount(jis.read(this.replyCount, 7, true));
		this.setContent(jis.readString(8, true));
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Tag 5 is skipped here as in readFrom, so a field placed there would have to be added to
		// both methods together.
		jos.write(this.cmtId, 1);
		jos.write(this.userId, 2);
		jos.write(this.username, 3);
		jos.write(this.pubdate, 4);
		jos.write(this.replyList, 6);
		jos.write(this.replyCount, 7);
		jos.write(this.content, 8);
	}

	@Override
	public Object clone() {
		// Delegates to super.clone(). When it throws, null is returned unless assertions are
		// enabled.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void setCmtId(String cmtId) {
		this.cmtId = cmtId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this comment.
	 */
	public void setReplyList(ArrayList replyList) {
		this.replyList = replyList;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCmtId() {
		return cmtId;
	}

	public long getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public int getPubdate() {
		return pubdate;
	}

	// Sample list whose single element tells the input stream the reply element type
	static ArrayList cache_replylist;

	public int getReplyCount() {
		return replyCount;
	}

	public ArrayList getReplyList() {
		return replyList;
	}

	public String getContent() {
		return content;
	}
}
