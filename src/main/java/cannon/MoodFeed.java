/*
 * Holds 23 fields as one JCE struct under tags 0 through 22: a uin and nickname, several strings
 * including an image URL, int type and flag codes, an oriUin number with an oriList list, two
 * booleans, more display strings, four int counters and a comment list. writeTo emits the fields
 * in ascending tag order, and readFrom reads the same tags back, so a tag number or type changed
 * on one side must change on the other. The two lists are decoded through static prototype lists,
 * one holding a Mood and one holding a CommentReply. Each prototype is built lazily on first read
 * and shared across instances.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MoodFeed extends JceStruct {
	public long uin = 0L;

	public String nickname = "";

	public String moodId = "";

	public String content = "";

	public String moodText = "";

	public String imageUrl = "";

	public int type = 0;

	public int flag = 0;

	public int sourceFlag = 0;

	public long oriUin = 0L;

	/**
	 * Null by default, so tag 10 is skipped on write until a list is set.
	 */
	public ArrayList oriList = null;

	/**
	 * This boolean and isForward are always written, under tags 11 and 12, since they cannot be
	 * null.
	 */
	public boolean repost = false;

	public boolean isForward = false;

	public String originalNickname = "";

	public String forwardText = "";

	public String shareText = "";

	public String timeText = "";

	public String displayText = "";

	/**
	 * commentNum, commentCount and replyNum are independent ints, and none of them is derived from
	 * the size of commentList here.
	 */
	public int commentNum = 0;

	public int commentCount = 0;

	public int replyNum = 0;

	public int likeCount = 0;

	/**
	 * Null by default; on read its elements are decoded using a CommentReply prototype.
	 */
	public ArrayList commentList = null;

	/**
	 * Every field keeps its initializer, with both lists left null.
	 */
	public MoodFeed() {
		setUin(this.uin);
		setNickname(this.nickname);
		setMoodId(this.moodId);
		setContent(this.content);
		setMoodText(this.moodText);
		setImageUrl(this.imageUrl);
		setType(this.type);
		setFlag(this.flag);
		setSourceFlag(this.sourceFlag);
		setOriUin(this.oriUin);
		setOriList(this.oriList);
		setRepost(this.repost);
		setIsForward(this.isForward);
		setOriginalNickname(this.originalNickname);
		setForwardText(this.forwardText);
		setShareText(this.shareText);
		setTimeText(this.timeText);
		setDisplayText(this.displayText);
		setCommentNum(this.commentNum);
		setCommentCount(this.commentCount);
		setReplyNum(this.replyNum);
		setLikeCount(this.likeCount);
		setCommentList(this.commentList);
	}

	/**
	 * Arguments are stored without checks, and the two lists are kept by reference rather than
	 * copied.
	 */
	public MoodFeed(long uin, String nickname, String moodId, String content, String moodText, String imageUrl, int type, int flag, int sourceFlag, long oriUin, ArrayList oriList, boolean repost, boolean isForward, String originalNickname, String forwardText, String shareText, String timeText, String displayText, int commentNum, int commentCount, int replyNum, int likeCount, ArrayList commentList) {
		setUin(uin);
		setNickname(nickname);
		setMoodId(moodId);
		setContent(content);
		setMoodText(moodText);
		setImageUrl(imageUrl);
		setType(type);
		setFlag(flag);
		setSourceFlag(sourceFlag);
		setOriUin(oriUin);
		setOriList(oriList);
		setRepost(repost);
		setIsForward(isForward);
		setOriginalNickname(originalNickname);
		setForwardText(forwardText);
		setShareText(shareText);
		setTimeText(timeText);
		setDisplayText(displayText);
		setCommentNum(commentNum);
		setCommentCount(commentCount);
		setReplyNum(replyNum);
		setLikeCount(likeCount);
		setCommentList(commentList);
	}

	public String className() {
		return "cannon.MoodFeed";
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

	public void setMoodId(String moodId) {
		this.moodId = moodId;
	}

	public String getMoodId() {
		return this.moodId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setMoodText(String moodText) {
		this.moodText = moodText;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setSourceFlag(int sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public void setOriUin(long oriUin) {
		this.oriUin = oriUin;
	}

	public void setOriList(ArrayList oriList) {
		this.oriList = oriList;
	}

	public void setRepost(boolean repost) {
		this.repost = repost;
	}

	public void setIsForward(boolean isForward) {
		this.isForward = isForward;
	}

	public void setOriginalNickname(String originalNickname) {
		this.originalNickname = originalNickname;
	}

	public void setForwardText(String forwardText) {
		this.forwardText = forwardText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public String getDisplayText() {
		return this.displayText;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getCommentNum() {
		return this.commentNum;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setCommentList(ArrayList commentList) {
		this.commentList = commentList;
	}

	public ArrayList getCommentList() {
		return this.commentList;
	}

	/**
	 * Returns null if super.clone refuses and assertions are disabled.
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

	/**
	 * Prints all 23 fields in tag order at the given level, each labelled with its field name.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.nickname, "nickname");
		_ds.display(this.moodId, "moodId");
		_ds.display(this.content, "content");
		_ds.display(this.moodText, "moodText");
		_ds.display(this.imageUrl, "imageUrl");
		_ds.display(this.type, "type");
		_ds.display(this.flag, "flag");
		_ds.display(this.sourceFlag, "sourceFlag");
		_ds.display(this.oriUin, "oriUin");
		_ds.display(this.oriList, "oriList");
		_ds.display(this.repost, "repost");
		_ds.display(this.isForward, "isForward");
		_ds.display(this.originalNickname, "originalNickname");
		_ds.display(this.forwardText, "forwardText");
		_ds.display(this.shareText, "shareText");
		_ds.display(this.timeText, "timeText");
		_ds.display(this.displayText, "displayText");
		_ds.display(this.commentNum, "commentNum");
		_ds.display(this.commentCount, "commentCount");
		_ds.display(this.replyNum, "replyNum");
		_ds.display(this.likeCount, "likeCount");
		_ds.display(this.commentList, "commentList");
	}

	/**
	 * True only if all 23 fields match. They are checked in tag order, and the check stops at the
	 * first difference.
	 */
	public boolean equals(Object o) {
		MoodFeed t = (MoodFeed) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.nickname, t.nickname)
				&& JceUtil.equals(this.moodId, t.moodId)
				&& JceUtil.equals(this.content, t.content)
				&& JceUtil.equals(this.moodText, t.moodText)
				&& JceUtil.equals(this.imageUrl, t.imageUrl)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.flag, t.flag)
				&& JceUtil.equals(this.sourceFlag, t.sourceFlag)
				&& JceUtil.equals(this.oriUin, t.oriUin)
				&& JceUtil.equals(this.oriList, t.oriList)
				&& JceUtil.equals(this.repost, t.repost)
				&& JceUtil.equals(this.isForward, t.isForward)
				&& JceUtil.equals(this.originalNickname, t.originalNickname)
				&& JceUtil.equals(this.forwardText, t.forwardText)
				&& JceUtil.equals(this.shareText, t.shareText)
				&& JceUtil.equals(this.timeText, t.timeText)
				&& JceUtil.equals(this.displayText, t.displayText)
				&& JceUtil.equals(this.commentNum, t.commentNum)
				&& JceUtil.equals(this.commentCount, t.commentCount)
				&& JceUtil.equals(this.replyNum, t.replyNum)
				&& JceUtil.equals(this.likeCount, t.likeCount)
				&& JceUtil.equals(this.commentList, t.commentList);
	}

	/**
	 * Every tag is read as optional, so an encoding missing some tags still decodes. Numeric and
	 * boolean fields fall back to their current values; for example, likeCount stays 0 on a fresh
	 * object if tag 21 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setNickname(_is.readString(1, false));
		setMoodId(_is.readString(2, false));
		setContent(_is.readString(3, false));
		setMoodText(_is.readString(4, false));
		setImageUrl(_is.readString(5, false));
		setType(_is.read(this.type, 6, false));
		setFlag(_is.read(this.flag, 7, false));
		setSourceFlag(_is.read(this.sourceFlag, 8, false));
		setOriUin(_is.read(this.oriUin, 9, false));
		// Lazily builds the oriList prototype, whose single Mood element tells the stream how to
		// decode each entry of tag 10.
		if (cache_oriList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new Mood());
			cache_oriList = tmp1;
		}
		// The decoded list, not the prototype, is stored; the cast is needed because read returns
		// an Object.
		setOriList((ArrayList) _is.read(cache_oriList, 10, false));
		setRepost(_is.read(this.repost, 11, false));
		setIsForward(_is.read(this.isForward, 12, false));
		setOriginalNickname(_is.readString(13, false));
		setForwardText(_is.readString(14, false));
		setShareText(_is.readString(15, false));
		setTimeText(_is.readString(16, false));
		setDisplayText(_is.readString(17, false));
		setCommentNum(_is.read(this.commentNum, 18, false));
		setCommentCount(_is.read(this.commentCount, 19, false));
		setReplyNum(_is.read(this.replyNum, 20, false));
		setLikeCount(_is.read(this.likeCount, 21, false));
		// Same pattern for tag 22, except that a CommentReply is the element prototype, so each
		// comment entry decodes as a CommentReply.
		if (cache_commentList == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new CommentReply());
			cache_commentList = tmp2;
		}
		setCommentList((ArrayList) _is.read(cache_commentList, 22, false));
	}

	/**
	 * Writes in ascending tag order. Ints, longs and booleans always appear, while a null string
	 * or list drops its tag; for example, a null imageUrl leaves tag 5 out, so tag 6 follows tag 4
	 * directly.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.nickname != null) {
			_os.write(this.nickname, 1);
		}
		if (this.moodId != null) {
			_os.write(this.moodId, 2);
		}
		if (this.content != null) {
			_os.write(this.content, 3);
		}
		if (this.moodText != null) {
			_os.write(this.moodText, 4);
		}
		if (this.imageUrl != null) {
			_os.write(this.imageUrl, 5);
		}
		_os.write(this.type, 6);
		_os.write(this.flag, 7);
		_os.write(this.sourceFlag, 8);
		_os.write(this.oriUin, 9);
		// An empty but non-null list is still written under tag 10.
		if (this.oriList != null) {
			_os.write(this.oriList, 10);
		}
		_os.write(this.repost, 11);
		_os.write(this.isForward, 12);
		if (this.originalNickname != null) {
			_os.write(this.originalNickname, 13);
		}
		if (this.forwardText != null) {
			_os.write(this.forwardText, 14);
		}
		if (this.shareText != null) {
			_os.write(this.shareText, 15);
		}
		if (this.timeText != null) {
			_os.write(this.timeText, 16);
		}
		if (this.displayText != null) {
			_os.write(this.displayText, 17);
		}
		_os.write(this.commentNum, 18);
		_os.write(this.commentCount, 19);
		_os.write(this.replyNum, 20);
		_os.write(this.likeCount, 21);
		// commentList is written last, and only when it is non-null.
		if (this.commentList != null) {
			_os.write(this.commentList, 22);
		}
	}

	/**
	 * Shared prototype for tag 10; it stays null until the first readFrom, after which all
	 * instances reuse it.
	 */
	static ArrayList cache_oriList;

	/**
	 * Shared prototype for tag 22, created the same way on the first read.
	 */
	static ArrayList cache_commentList;
}
