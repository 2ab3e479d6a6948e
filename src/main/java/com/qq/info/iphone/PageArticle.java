/*
 * Holds an article's channel, id, title, source, time, content text and an int cid, and moves them
 * to and from the Jce tagged format under tags 1 to 7. writeTo and readFrom must keep the same tag
 * for each field, and equals and display walk the fields in that same order.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 文章头部信息与文章内容
 */
public final class PageArticle extends JceStruct {
	public String channel = "";
	public String articleId = "";
	public String title = "";
	public String source = "";
	public String time = "";
	public String content = "";
	public int cid = 0;

	/**
	 * Re-stores the initializer values, leaving every string empty and cid 0.
	 */
	public PageArticle() {
		setChannel(this.channel);
		setArticleId(this.articleId);
		setTitle(this.title);
		setSource(this.source);
		setTime(this.time);
		setContent(this.content);
		setCid(this.cid);
	}

	/**
	 * Arguments are kept as given, nulls included; writeTo then omits a null source, time or
	 * content.
	 */
	public PageArticle(String channel, String articleId, String title,
			String source, String time, String content, int cid) {
		setChannel(channel);
		setArticleId(articleId);
		setTitle(title);
		setSource(source);
		setTime(time);
		setContent(content);
		setCid(cid);
	}

	public String className() {
		return "iphone.PageArticle";
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getCid() {
		return cid;
	}

	@Override
	public boolean equals(Object o) {
		PageArticle other = (PageArticle) o;
		return (JceUtil.equals(this.channel, other.channel))
				&& (JceUtil.equals(this.articleId, other.articleId))
				&& (JceUtil.equals(this.title, other.title))
				&& (JceUtil.equals(this.source, other.source))
				&& (JceUtil.equals(this.time, other.time))
				&& (JceUtil.equals(this.content, other.content))
				&& (JceUtil.equals(this.cid, other.cid));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Labels match the field names, so the output lists the seven fields in declaration order.
		_ds.display(this.channel, "channel");
		_ds.display(this.articleId, "articleId");
		_ds.display(this.title, "title");
		_ds.display(this.source, "source");
		_ds.display(this.time, "time");
		_ds.display(this.content, "content");
		_ds.display(this.cid, "cid");
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex){
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags 1 to 3 and 7 are always written, while source, time and content are written only
		// when non-null, so an article with null time emits tags 1, 2, 3, 4, 6 and 7.
		_os.write(this.channel, 1);
		_os.write(this.articleId, 2);
		_os.write(this.title, 3);
		if (this.source != null) {
			_os.write(this.source, 4);
		}
		if (this.time != null) {
			_os.write(this.time, 5);
		}
		if (this.content != null) {
			_os.write(this.content, 6);
		}
		_os.write(this.cid, 7);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Channel, articleId and title are requested as required, unlike News where title is
		// optional; tags 4 to 7 are optional.
		this.setChannel(_is.readString(1, true));
		this.setArticleId(_is.readString(2, true));
		this.setTitle(_is.readString(3, true));
		this.setSource(_is.readString(4, false));
		this.setTime(_is.readString(5, false));
		this.setContent(_is.readString(6, false));
		// cid passes its current value as the default, so a missing tag 7 leaves it unchanged.
		this.setCid(_is.read(this.cid, 7, false));
	}

}
