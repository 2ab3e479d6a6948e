/*
 * Describes a column author as a JCE struct of five strings under tags 1 to 5. channel and
 * catalog, at tags 1 and 2, are required on read and always written. authorName, info and picurl
 * are optional and written only when non-null. equals, display and clone walk the same five fields
 * in declaration order.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Author extends JceStruct {

    /**
        资讯大类
    */
    public String channel = "";

    /**
        子类
    */
    public String catalog = "";

    /**
        作者姓名
    */
    public String authorName = "";

    /**
        信息
    */
    public String info = "";

    /**
        图片地址
    */
    public String picurl = "";


    /**
     * Initializers have already set each field to the empty string, so a default Author writes all
     * five tags.
     */
    public Author() {
        setChannel(channel);
        setCatalog(catalog);
        setAuthorName(authorName);
        setInfo(info);
        setPicurl(picurl);
    }

    /**
     * Stores the arguments as given. A null authorName, info or picurl only drops that tag from
     * writeTo, while channel and catalog are written without a null check.
     */
    public Author(String channel, String catalog, String authorName, String info, String picurl) {
        setChannel(channel);
        setCatalog(catalog);
        setAuthorName(authorName);
        setInfo(info);
        setPicurl(picurl);
    }

    public String getClassName() {
        return "iphone.Author";
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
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

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return this.info;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return this.picurl;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to Author, then compares the five fields in declaration order with
        // JceUtil.equals, stopping at the first mismatch.
        Author t = (Author) o;
        return (
                   JceUtil.equals(this.channel, t.channel)
                   && JceUtil.equals(this.catalog, t.catalog)
                   && JceUtil.equals(this.authorName, t.authorName)
                   && JceUtil.equals(this.info, t.info)
                   && JceUtil.equals(this.picurl, t.picurl)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends each field with its name into sb at the given level.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.channel, "channel");
        _os.display(this.catalog, "catalog");
        _os.display(this.authorName, "authorName");
        _os.display(this.info, "info");
        _os.display(this.picurl, "picurl");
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
        // Tags 1 and 2 are read as required, and tags 3 to 5 as optional.
        this.setChannel(_is.readString(1, true));
        this.setCatalog(_is.readString(2, true));
        this.setAuthorName(_is.readString(3, false));
        this.setInfo(_is.readString(4, false));
        this.setPicurl(_is.readString(5, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags must match readFrom. The two required strings are written without a null check, and
        // the three later ones only when non-null.
        _os.write(this.channel, 1);
        _os.write(this.catalog, 2);
        if (this.authorName != null) {
            _os.write(this.authorName, 3);
        }
        if (this.info != null) {
            _os.write(this.info, 4);
        }
        if (this.picurl != null) {
            _os.write(this.picurl, 5);
        }
    }


}
