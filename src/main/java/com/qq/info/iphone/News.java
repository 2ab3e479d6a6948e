/*
 * Holds one news entry as eleven public fields, ten strings and an int level, and converts it to
 * and from the Jce tagged binary format. writeTo emits each field under a fixed tag from 1 to 11
 * in declaration order, and readFrom reads the same tags back through the setters, so a field's
 * tag must stay identical in both methods. equals, display and clone follow the same field order,
 * and setUrl is a second way to set infoUrl.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 新闻条目
 */
public final class News extends JceStruct {
	public String articleId = "";
	public String channel = "";
	public String title = "";
	public String pubtime = "";
	public String picUrl = "";
	public String intro = "";
	public int level = 0;
	public String infoUrl = "";
	public String imageExp = "";
	public String source = "";
	public String picUrl168 = "";

	/**
	 * Field initializers have already run, so each setter stores back the default it is handed,
	 * leaving every string empty and level 0.
	 */
	public News() {
		setArticleId(this.articleId);
		setChannel(this.channel);
		setTitle(this.title);
		setPubtime(this.pubtime);
		setPicUrl(this.picUrl);
		setIntro(this.intro);
		setLevel(this.level);
		setInfoUrl(this.infoUrl);
		setImageExp(this.imageExp);
		setSource(this.source);
		setPicUrl168(this.picUrl168);
	}

	/**
	 * Stores each argument as given through its setter, nulls included; writeTo later leaves a
	 * null title, pubtime, picUrl, intro, infoUrl, imageExp, source or picUrl168 out of the
	 * stream.
	 */
	public News(String articleId, String channel, String title, String pubtime,
			String picUrl, String intro, int level, String infoUrl,
			String imageExp, String source, String picUrl168) {
		setArticleId(articleId);
		setChannel(channel);
		setTitle(title);
		setPubtime(pubtime);
		setPicUrl(picUrl);
		setIntro(intro);
		setLevel(level);
		setInfoUrl(infoUrl);
		setImageExp(imageExp);
		setSource(source);
		setPicUrl168(picUrl168);
	}

	public String className() {
		return "iphone.News";
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public void setImageExp(String imageExp) {
		this.imageExp = imageExp;
	}

	public String getImageExp() {
		return imageExp;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public void setPicUrl168(String picUrl168) {
		this.picUrl168 = picUrl168;
	}

	public String getPicUrl168() {
		return picUrl168;
	}

	@Override
	public boolean equals(Object o) {
		// Compares every field with JceUtil.equals in declaration order and stops at the first
		// mismatch; level is compared as an int.
		News other = (News) o;
		return (JceUtil.equals(this.articleId, other.articleId))
				&& (JceUtil.equals(this.channel, other.channel))
				&& (JceUtil.equals(this.title, other.title))
				&& (JceUtil.equals(this.pubtime, other.pubtime))
				&& (JceUtil.equals(this.picUrl, other.picUrl))
				&& (JceUtil.equals(this.intro, other.intro))
				&& (JceUtil.equals(this.level, other.level))
				&& (JceUtil.equals(this.infoUrl, other.infoUrl))
				&& (JceUtil.equals(this.imageExp, other.imageExp))
				&& (JceUtil.equals(this.source, other.source))
				&& (JceUtil.equals(this.picUrl168, other.picUrl168));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// Appends each field with its label to _os at indent level _level; the label is the text
		// shown, so picUrl168 appears as picUrl_168.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.articleId, "aticleId");
		_ds.display(this.channel, "channel");
		_ds.display(this.title, "title");
		_ds.display(this.pubtime, "pubtime");
		_ds.display(this.picUrl, "picUrl");
		_ds.display(this.intro, "intro");
		_ds.display(this.level, "level");
		_ds.display(this.infoUrl, "infoUrl");
		_ds.display(this.imageExp, "imageExp");
		_ds.display(this.source, "source");
		_ds.display(this.picUrl168, "picUrl_168");
	}

	@Override
	public Object clone() {
		// Returns super.clone(); if that throws CloneNotSupportedException, the assert fails only
		// when assertions are enabled, and otherwise null is returned.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags 1 and 2 are written whatever their value, while tags 3 to 6 and 8 to 11 are skipped
		// when null; for example a News with only title null emits tags 1, 2 and 4 through 11.
		_os.write(this.articleId, 1);
		_os.write(this.channel, 2);
		if (this.title != null) {
			_os.write(this.title, 3);
		}
		if (this.pubtime != null) {
			_os.write(this.pubtime, 4);
		}
		if (this.picUrl != null) {
			_os.write(this.picUrl, 5);
		}
		if (this.intro != null) {
			_os.write(this.intro, 6);
		}

		// level is a primitive, so tag 7 is always present in the output.
		_os.write(this.level, 7);
		
		if (this.infoUrl != null) {
			_os.write(this.infoUrl, 8);
		}
		if (this.imageExp != null) {
			_os.write(this.imageExp, 9);
		}
		if (this.source != null) {
			_os.write(this.source, 10);
		}
		if (this.picUrl168 != null) {
			_os.write(this.picUrl168, 11);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Uses the same tag numbers as writeTo; tags 1 and 2 are requested as required and all
		// later tags as optional.
		this.setArticleId(_is.readString(1, true));
		this.setChannel(_is.readString(2, true));
		this.setTitle(_is.readString(3, false));
		this.setPubtime(_is.readString(4, false));
		this.setPicUrl(_is.readString(5, false));
		this.setIntro(_is.readString(6, false));
        // The current level is passed as the default, so if tag 7 is absent the value already
        // held, 0 on a fresh object, is kept.
        this.setLevel(_is.read(this.level, 7, false));
        this.setInfoUrl(_is.readString(8, false));
        this.setImageExp(_is.readString(9, false));
        this.setSource(_is.readString(10, false));
        this.setPicUrl168(_is.readString(11,false));
	}

	/**
	 * The page the news item leads to: its info page.
	 */
	public void setUrl(String url) {
		// Assigns infoUrl directly, so a value set here is what getInfoUrl returns and what
		// writeTo emits under tag 8.
		this.infoUrl = url;
	}
}
