/*
 * Holds one news item as a JCE struct. readFrom fills its eight fields from a JceInputStream by
 * tags 1 to 8, and writeTo emits them under the same tags. Tags 1 to 3 are required when reading
 * and are always written. source, time, content and picList are written only when non-null.
 * equals, display and clone cover the same eight fields, and the picture list is decoded through a
 * static prototype list that readFrom builds once and every instance then shares.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
    资讯消息。
*/
public final class Article extends JceStruct {

    /**
     * Prototype list holding a single Image, handed to the stream so that tag 7 elements are
     * decoded as Image. It stays null until the first readFrom creates it, and it is shared by all
     * Article instances.
     */
    static ArrayList cache_picList;

    /**
        类别,资讯大类
    */
    public String channel = "";

    /**
        资讯消息id
    */
    public String articleId = "";

    /**
        标题
    */
    public String title = "";

    /**
        来源
    */
    public String source = "";

    /**
        资讯发表的时间
    */
    public String time = "";

    /**
        内容
    */
    public String content = "";

    /**
        图片列表
    */
    public ArrayList picList = null;

    /**
     * Has no null check in writeTo, so tag 8 is written on every call, even when the value is 0.
     */
    public int cid = 0;

    /**
     * The field initializers run before this body, so these calls store the defaults back: empty
     * strings, a null picList and cid 0. A default Article therefore writes every tag except 7.
     */
    public Article() {
        setChannel(channel);
        setArticleId(articleId);
        setTitle(title);
        setSource(source);
        setTime(time);
        setContent(content);
        setPicList(picList);
        setCid(cid);
    }

    /**
     * Stores each argument exactly as given. A null source, time, content or picList only drops
     * that tag from writeTo, but channel, articleId and title are written under tags 1 to 3
     * without a null check.
     */
    public Article(String channel, String articleId, String title, String source, String time, String content, ArrayList picList, int cid) {
        setChannel(channel);
        setArticleId(articleId);
        setTitle(title);
        setSource(source);
        setTime(time);
        setContent(content);
        setPicList(picList);
        setCid(cid);
    }

    public String getClassName() {
        return "iphone.Article";
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setPicList(ArrayList picList) {
        this.picList = picList;
    }

    public ArrayList getPicList() {
        return this.picList;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return this.cid;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to Article, then compares the eight fields pairwise with
        // JceUtil.equals and stops at the first mismatch.
        Article t = (Article) o;
        return (
                   JceUtil.equals(this.channel, t.channel)
                   && JceUtil.equals(this.articleId, t.articleId)
                   && JceUtil.equals(this.title, t.title)
                   && JceUtil.equals(this.source, t.source)
                   && JceUtil.equals(this.time, t.time)
                   && JceUtil.equals(this.content, t.content)
                   && JceUtil.equals(this.picList, t.picList)
                   && JceUtil.equals(this.cid, t.cid)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends each field under its name into sb at the given indent level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.channel, "channel");
        _os.display(this.articleId, "articleId");
        _os.display(this.title, "title");
        _os.display(this.source, "source");
        _os.display(this.time, "time");
        _os.display(this.content, "content");
        _os.display(this.picList, "picList");
        _os.display(this.cid, "cid");
    }

    @Override
    public Object clone() {
        // Returns the superclass clone. If CloneNotSupportedException is thrown, the assert fires
        // only when assertions are enabled; otherwise null is returned.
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
        // Tags 1 to 3 are read as required and tags 4 to 8 as optional.
        this.setChannel(_is.readString(1, true));
        this.setArticleId(_is.readString(2, true));
        this.setTitle(_is.readString(3, true));
        this.setSource(_is.readString(4, false));
        this.setTime(_is.readString(5, false));
        this.setContent(_is.readString(6, false));
        // Builds the prototype only on the first call; later reads reuse the same list.
        if (cache_picList == null) {
            cache_picList = new ArrayList();
            Image tmp_0 = new Image();
            cache_picList.add(tmp_0);
        }
        this.setPicList((ArrayList) _is.read(cache_picList, 7, false));
        // Passes the current cid as the default, so a stream without tag 8 leaves the field
        // unchanged.
        this.setCid(_is.read(this.cid, 8, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // These tag numbers must match those in readFrom, or a peer decodes values into the wrong
        // fields. The three required strings are written without a null check.
        _os.write(this.channel, 1);
        _os.write(this.articleId, 2);
        _os.write(this.title, 3);
        // Skips optional fields that are null, so a reader sees them as absent.
        if (this.source != null) {
            _os.write(this.source, 4);
        }
        if (this.time != null) {
            _os.write(this.time, 5);
        }
        if (this.content != null) {
            _os.write(this.content, 6);
        }
        if (this.picList != null) {
            _os.write(this.picList, 7);
        }
        _os.write(this.cid, 8);
    }


}
