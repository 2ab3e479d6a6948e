/*
 * Holds a user comment as a JCE struct of nine fields under tags 1 to 9: two long ids, four
 * strings and three int counters. Tags 1 to 5 (cid, body, uid, nickname, time) are required on
 * read, and tags 6 to 9 are optional. writeTo writes every field except picurl unconditionally, so
 * tag 9 is the only one a writer can omit. equals, display and clone cover the same nine fields in
 * tag order.
 */
package com.qq.info.iphone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Comment extends JceStruct {

    /**
        评论id
    */
    public long cid = 0;

    /**
        评论内容
    */
    public String body = "";

    /**
        用户id
    */
    public long uid = 0;

    /**
        用户昵称
    */
    public String nickname = "";

    /**
        发布时间
    */
    public String time = "";

    /**
        赞同
    */
    public int agree = 0;

    /**
        不赞同
    */
    public int disAgree = 0;

    /**
        回复条数
    */
    public int replyCnt = 0;

    /**
        图片
    */
    public String picurl = "";

    /**
     * Initializers leave cid, uid and the three counters at 0 and the strings empty, so a default
     * Comment writes all nine tags.
     */
    public Comment() {
        setCid(cid);
        setBody(body);
        setUid(uid);
        setNickname(nickname);
        setTime(time);
        setAgree(agree);
        setDisAgree(disAgree);
        setReplyCnt(replyCnt);
        setPicurl(picurl);
    }

    /**
     * Stores the arguments as given. writeTo skips only a null picurl; body, nickname and time are
     * written with no null check.
     */
    public Comment(long cid, String body, long uid, String nickname, String time, int agree, int disAgree, int replyCnt, String picurl) {
        setCid(cid);
        setBody(body);
        setUid(uid);
        setNickname(nickname);
        setTime(time);
        setAgree(agree);
        setDisAgree(disAgree);
        setReplyCnt(replyCnt);
        setPicurl(picurl);
    }

    public String getClassName() {
        return "iphone.Comment";
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getCid() {
        return this.cid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return this.uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getAgree() {
        return this.agree;
    }

    public void setDisAgree(int disAgree) {
        this.disAgree = disAgree;
    }

    public int getDisAgree() {
        return this.disAgree;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public int getReplyCnt() {
        return this.replyCnt;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPicurl() {
        return this.picurl;
    }

    @Override
    public boolean equals(Object o) {
        // Casts the argument to Comment, then compares all nine fields pairwise with
        // JceUtil.equals, short-circuiting on the first mismatch.
        Comment t = (Comment) o;
        return (
                   JceUtil.equals(this.cid, t.cid)
                   && JceUtil.equals(this.body, t.body)
                   && JceUtil.equals(this.uid, t.uid)
                   && JceUtil.equals(this.nickname, t.nickname)
                   && JceUtil.equals(this.time, t.time)
                   && JceUtil.equals(this.agree, t.agree)
                   && JceUtil.equals(this.disAgree, t.disAgree)
                   && JceUtil.equals(this.replyCnt, t.replyCnt)
                   && JceUtil.equals(this.picurl, t.picurl)

               );
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends each field with its label into sb at the given level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.cid, "cid");
        _os.display(this.body, "body");
        _os.display(this.uid, "uid");
        _os.display(this.nickname, "nickname");
        _os.display(this.time, "time");
        _os.display(this.agree, "agree");
        _os.display(this.disAgree, "disAgree");
        _os.display(this.replyCnt, "replyCnt");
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
        // The two long ids are read as required, and the current value is passed as the type's
        // default argument.
        this.setCid(_is.read(this.cid, 1, true));
        this.setBody(_is.readString(2, true));
        this.setUid(_is.read(this.uid, 3, true));
        this.setNickname(_is.readString(4, true));
        this.setTime(_is.readString(5, true));
        // Reads the counters as optional. Passing the current value as the default means an absent
        // tag keeps it, which is 0 on a fresh object.
        this.setAgree(_is.read(this.agree, 6, false));
        this.setDisAgree(_is.read(this.disAgree, 7, false));
        this.setReplyCnt(_is.read(this.replyCnt, 8, false));
        this.setPicurl(_is.readString(9, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers and order must match readFrom. Tags 1 to 8 are written with no null check.
        _os.write(this.cid, 1);
        _os.write(this.body, 2);
        _os.write(this.uid, 3);
        _os.write(this.nickname, 4);
        _os.write(this.time, 5);
        _os.write(this.agree, 6);
        _os.write(this.disAgree, 7);
        _os.write(this.replyCnt, 8);
        // picurl is the only field skipped when null.
        if (this.picurl != null) {
            _os.write(this.picurl, 9);
        }
    }


}
