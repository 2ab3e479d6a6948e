/*
 * Describes one picture linked to an article as a JCE struct of eleven fields under tags 1 to 11:
 * nine strings plus the ints level and order. Article decodes its picList elements as this type.
 * readFrom requires imageURL, articleId and channel. writeTo always writes those three and both
 * ints, and writes each other string only when non-null. getImageUrl, getLinkUrl and setLinkUrl
 * are extra accessors over imageURL and infoUrl, so a value set through setLinkUrl goes out under
 * tag 11. equals, display and clone cover all eleven fields.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
    图片信息。
*/
public final class Image extends JceStruct {

    /**
        图片地址
    */
    public String imageURL = "";

    /**
        关联的文章id
    */
    public String articleId = "";

    /**
        关联的文章类型
    */
    public String channel = "";

    /**
        图片说明
    */
    public String imageExp = "";

    /**
        发表时间
    */
    public String pubTime = "";

    /**
     * Is a primitive, so it is written under tag 6 on every writeTo, even when it is 0.
     */
    public int level = 0;

    /**
        图片标题
    */
    public String title = "";

    /**
        图片168路径
    */
    public String url168 = "";

    /**
        图片100路径
    */
    public String url100 = "";

    /**
        图片所属文章顺序
    */
    public int order = 0;

    /**
        关联文章URL
    */
    public String infoUrl = "";

    /**
     * The initializers run first, so the strings are stored back as empty and both ints as 0. A
     * default Image therefore writes all eleven tags.
     */
    public Image() {
        setImageURL(imageURL);
        setArticleId(articleId);
        setChannel(channel);
        setImageExp(imageExp);
        setPubTime(pubTime);
        setLevel(level);
        setTitle(title);
        setUrl168(url168);
        setUrl100(url100);
        setOrder(order);
        setInfoUrl(infoUrl);
    }

    /**
     * Stores each argument unchanged. imageURL, articleId and channel are written under tags 1 to
     * 3 without a null check, while any other null string just omits its tag.
     */
    public Image(String imageURL, String articleId, String channel, String imageExp, String pubTime, int level, String title, String url168, String url100, int order, String infoUrl) {
        setImageURL(imageURL);
        setArticleId(articleId);
        setChannel(channel);
        setImageExp(imageExp);
        setPubTime(pubTime);
        setLevel(level);
        setTitle(title);
        setUrl168(url168);
        setUrl100(url100);
        setOrder(order);
        setInfoUrl(infoUrl);
    }

    public String getClassName() {
        return "iphone.Image";
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return this.imageURL;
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

    public void setImageExp(String imageExp) {
        this.imageExp = imageExp;
    }

    public String getImageExp() {
        return this.imageExp;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getPubTime() {
        return this.pubTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUrl168(String url168) {
        this.url168 = url168;
    }

    public String getUrl168() {
        return this.url168;
    }

    public void setUrl100(String url100) {
        this.url100 = url100;
    }

    public String getUrl100() {
        return this.url100;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return this.order;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoUrl() {
        return this.infoUrl;
    }

    /**
     * Reads the same field as getImageURL; the two getters differ only in the case of their names.
     */
    public String getImageUrl() {
        return this.imageURL;
    }

    /**
     * The page the image leads to: the article's info page.
     */
    public String getLinkUrl() {
        return this.infoUrl;
    }

    /**
     * Writes infoUrl, so the new value is also returned by getInfoUrl and emitted by writeTo under
     * tag 11.
     */
    public void setLinkUrl(String linkUrl) {
        this.infoUrl = linkUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to Image, then compares all eleven fields with JceUtil.equals,
        // stopping at the first mismatch.
        Image t = (Image) o;
        return (
                   JceUtil.equals(this.imageURL, t.imageURL)
                   && JceUtil.equals(this.articleId, t.articleId)
                   && JceUtil.equals(this.channel, t.channel)
                   && JceUtil.equals(this.imageExp, t.imageExp)
                   && JceUtil.equals(this.pubTime, t.pubTime)
                   && JceUtil.equals(this.level, t.level)
                   && JceUtil.equals(this.title, t.title)
                   && JceUtil.equals(this.url168, t.url168)
                   && JceUtil.equals(this.url100, t.url100)
                   && JceUtil.equals(this.order, t.order)
                   && JceUtil.equals(this.infoUrl, t.infoUrl)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labels here are literal strings. The ones for url168 and url100 carry an underscore, so
        // display output does not match those field names.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.imageURL, "imageURL");
        _os.display(this.articleId, "aticleId");
        _os.display(this.channel, "channel");
        _os.display(this.imageExp, "imageExp");
        _os.display(this.pubTime, "pubTime");
        _os.display(this.level, "level");
        _os.display(this.title, "title");
        _os.display(this.url168, "url_168");
        _os.display(this.url100, "url_100");
        _os.display(this.order, "order");
        _os.display(this.infoUrl, "infoUrl");
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns the superclass clone. On CloneNotSupportedException the assert fires only
            // when assertions are enabled; otherwise null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 1 to 3 are read as required and tags 4 to 11 as optional.
        this.setImageURL(_is.readString(1, true));
        this.setArticleId(_is.readString(2, true));
        this.setChannel(_is.readString(3, true));
        this.setImageExp(_is.readString(4, false));
        this.setPubTime(_is.readString(5, false));
        // Passes the current level as the default, so an absent tag 6 keeps it; the read of tag 10
        // does the same for order.
        this.setLevel(_is.read(this.level, 6, false));
        this.setTitle(_is.readString(7, false));
        this.setUrl168(_is.readString(8, false));
        this.setUrl100(_is.readString(9, false));
        this.setOrder(_is.read(this.order, 10, false));
        this.setInfoUrl(_is.readString(11, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must match readFrom. The three required strings are written without a null check.
        _os.write(this.imageURL, 1);
        _os.write(this.articleId, 2);
        _os.write(this.channel, 3);
        if (this.imageExp != null) {
            _os.write(this.imageExp, 4);
        }
        if (this.pubTime != null) {
            _os.write(this.pubTime, 5);
        }
        // level, and order under tag 10, are always written, unlike the optional strings around
        // them.
        _os.write(this.level, 6);
        if (this.title != null) {
            _os.write(this.title, 7);
        }
        if (this.url168 != null) {
            _os.write(this.url168, 8);
        }
        if (this.url100 != null) {
            _os.write(this.url100, 9);
        }
        _os.write(this.order, 10);
        if (this.infoUrl != null) {
            _os.write(this.infoUrl, 11);
        }
    }


}
