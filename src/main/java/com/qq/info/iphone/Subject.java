/*
 * Holds one topic entry, with channel, articleId, catalog, title, intro, picUrl, pubtime, issue
 * and an int level, and encodes it in the Jce tagged format under tags 1 to 9 in declaration
 * order. writeTo and readFrom share that numbering, and equals and display visit the fields in the
 * same sequence.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 专题条目
 */
public final class Subject extends JceStruct {
	public String channel = "";
	public String articleId = "";
	public String catalog = "";
	public String title = "";
	public String intro = "";
	public String picUrl = "";
	public String pubtime = "";
	public String issue = "";
	public int level = 0;

	/**
	 * Field initializers run first, so the setters store those same defaults: eight empty strings
	 * and level 0.
	 */
	public Subject() {
		setChannel(this.channel);
		setArticleId(this.articleId);
		setCatalog(this.catalog);
		setTitle(this.title);
		setIntro(this.intro);
		setPicUrl(this.picUrl);
		setPubtime(this.pubtime);
		setIssue(this.issue);
		setLevel(this.level);
	}

	/**
	 * Arguments are stored unchanged; writeTo later omits a null intro, picUrl, pubtime or issue.
	 */
	public Subject(String channel, String articleId, String catalog,
			String title, String intro, String picUrl, String pubtime,
			String issue, int level) {
		setChannel(channel);
		setArticleId(articleId);
		setCatalog(catalog);
		setTitle(title);
		setIntro(intro);
		setPicUrl(picUrl);
		setPubtime(pubtime);
		setIssue(issue);
		setLevel(level);
	}

	public String className() {
		return "iphone.Subject";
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

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getIssue() {
		return issue;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public boolean equals(Object o) {
		Subject other = (Subject) o;
		// Fields are compared with JceUtil.equals in declaration order, and the check stops at the
		// first difference.
		return (JceUtil.equals(this.channel, other.channel))
				&& (JceUtil.equals(this.articleId, other.articleId))
				&& (JceUtil.equals(this.catalog, other.catalog))
				&& (JceUtil.equals(this.title, other.title))
				&& (JceUtil.equals(this.intro, other.intro))
				&& (JceUtil.equals(this.picUrl, other.picUrl))
				&& (JceUtil.equals(this.pubtime, other.pubtime))
				&& (JceUtil.equals(this.issue, other.issue))
				&& (JceUtil.equals(this.level, other.level));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.channel, "channel");
		_ds.display(this.articleId, "articleId");
		_ds.display(this.catalog, "catalog");
		_ds.display(this.title, "title");
		_ds.display(this.intro, "intro");
		_ds.display(this.picUrl, "picUrl");
		_ds.display(this.pubtime, "pubtime");
		_ds.display(this.issue, "issue");
		_ds.display(this.level, "level");
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// If super.clone() throws, the assert fails only with assertions enabled; otherwise
			// null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags 1 to 4 and 9 are always written, and tags 5 to 8 only for non-null strings; a
		// Subject with null intro and issue emits tags 1, 2, 3, 4, 6, 7 and 9.
		_os.write(this.channel, 1);
		_os.write(this.articleId, 2);
		_os.write(this.catalog, 3);
		_os.write(this.title, 4);
		if (this.intro != null) {
			_os.write(this.intro, 5);
		}
		if (this.picUrl != null) {
			_os.write(this.picUrl, 6);
		}
		if (this.pubtime != null) {
			_os.write(this.pubtime, 7);
		}
		if (this.issue != null) {
			_os.write(this.issue, 8);
		}
		// level is a primitive int, so tag 9 is always present.
		_os.write(this.level, 9);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The first four tags are requested as required, matching the four strings writeTo always
		// emits; tags 5 to 9 are optional.
		this.setChannel(_is.readString(1, true));
		this.setArticleId(_is.readString(2, true));
		this.setCatalog(_is.readString(3, true));
		this.setTitle(_is.readString(4, true));
		this.setIntro(_is.readString(5, false));
		this.setPicUrl(_is.readString(6, false));
		this.setPubtime(_is.readString(7, false));
		this.setIssue(_is.readString(8, false));
		// The current level is passed as the default, so a missing tag 9 leaves it as it was, 0 on
		// a new Subject.
		this.setLevel(_is.read(this.level, 9, false));
	}

}
