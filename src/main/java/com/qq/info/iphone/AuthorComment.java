/*
 * Represents a column piece tied to an article: eight strings under tags 1 to 8 plus an int level
 * under tag 9. readFrom requires articleId, channel and title and reads tags 4 to 9 as optional.
 * writeTo always writes those three strings and level, and writes the other five strings only when
 * non-null. equals, display and clone each cover all nine fields, so adding a field means updating
 * each of them and both stream methods under a new tag.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
    专栏评论。
*/
public final class AuthorComment extends JceStruct {

    /**
        文章id
    */
    public String articleId = "";

    /**
        频道
    */
    public String channel = "";

    /**
        标题
    */
    public String title = "";

    /**
        图片地址
    */
    public String picUrl = "";

    /**
        简介
    */
    public String intro = "";

    /**
        发表时间
    */
    public String pubtime = "";

    /**
        分类
    */
    public String catalog = "";

    /**
        作者
    */
    public String authorName = "";

    /**
     * Is a primitive, so writeTo always emits it under tag 9. A reader gets 0 rather than an
     * absent tag when it was never set.
     */
    public int level = 0;

    /**
     * After the initializers the strings are empty and level is 0, so a default instance writes
     * every tag from 1 to 9.
     */
    public AuthorComment() {
        setArticleId(articleId);
        setChannel(channel);
        setTitle(title);
        setPicUrl(picUrl);
        setIntro(intro);
        setPubtime(pubtime);
        setCatalog(catalog);
        setAuthorName(authorName);
        setLevel(level);
    }

    /**
     * Stores each argument unchanged. A null among picUrl, intro, pubtime, catalog or authorName
     * only removes that tag from writeTo output.
     */
    public AuthorComment(String articleId, String channel, String title, String picUrl, String intro, String pubtime, String catalog, String authorName, int level) {
        setArticleId(articleId);
        setChannel(channel);
        setTitle(title);
        setPicUrl(picUrl);
        setIntro(intro);
        setPubtime(pubtime);
        setCatalog(catalog);
        setAuthorName(authorName);
        setLevel(level);
    }

    public String getClassName() {
        return "iphone.AuthorComment";
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getPubtime() {
        return this.pubtime;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getCatalog() {
        return this.catalog;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to AuthorComment, then compares all nine fields with JceUtil.equals,
        // stopping at the first difference.
        AuthorComment t = (AuthorComment) o;
        return (
                   JceUtil.equals(this.articleId, t.articleId)
                   && JceUtil.equals(this.channel, t.channel)
                   && JceUtil.equals(this.title, t.title)
                   && JceUtil.equals(this.picUrl, t.picUrl)
                   && JceUtil.equals(this.intro, t.intro)
                   && JceUtil.equals(this.pubtime, t.pubtime)
                   && JceUtil.equals(this.catalog, t.catalog)
                   && JceUtil.equals(this.authorName, t.authorName)
                   && JceUtil.equals(this.level, t.level)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends each field with a label into sb at the given level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.articleId, "aticleId");
        _os.display(this.channel, "channel");
        _os.display(this.title, "title");
        _os.display(this.picUrl, "picUrl");
        _os.display(this.intro, "intro");
        _os.display(this.pubtime, "pubtime");
        _os.display(this.catalog, "catalog");
        _os.display(this.authorName, "authorName");
        _os.display(this.level, "level");
    }

    @Override
    public Object clone() {
        // Returns the superclass clone. On CloneNotSupportedException the assert fires only when
        // assertions are enabled; otherwise null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 1 to 3 are read as required and tags 4 to 9 as optional.
        this.setArticleId(_is.readString(1, true));
        this.setChannel(_is.readString(2, true));
        this.setTitle(_is.readString(3, true));
        this.setPicUrl(_is.readString(4, false));
        this.setIntro(_is.readString(5, false));
        this.setPubtime(_is.readString(6, false));
        this.setCatalog(_is.readString(7, false));
        this.setAuthorName(_is.readString(8, false));
        // Passes the current level as the default, so a stream without tag 9 keeps it, which is 0
        // on a fresh object.
        this.setLevel(_is.read(this.level, 9, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must match readFrom. articleId, channel and title are written without a null check.
        _os.write(this.articleId, 1);
        _os.write(this.channel, 2);
        _os.write(this.title, 3);
        if (this.picUrl != null) {
            _os.write(this.picUrl, 4);
        }
        if (this.intro != null) {
            _os.write(this.intro, 5);
        }
        if (this.pubtime != null) {
            _os.write(this.pubtime, 6);
        }
        if (this.catalog != null) {
            _os.write(this.catalog, 7);
        }
        if (this.authorName != null) {
            _os.write(this.authorName, 8);
        }
        // Writes level even when it is 0.
        _os.write(this.level, 9);
    }


}
