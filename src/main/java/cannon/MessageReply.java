/*
 * Holds one reply record as a JCE struct: readFrom decodes tags 1 to 5, writeTo encodes the same
 * tags in the same order, and display prints them as text. Tags 1 to 3 are read as required, tags
 * 4 and 5 as optional. MessageFeed uses a default instance of this type as the element sample when
 * it decodes its reply list.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 留言回复格式
 */
public final class MessageReply extends JceStruct
{

    public void  setPubdate(int pubdate)
    {
        this.pubdate = pubdate;
    }

    public void  setUin(long uin)
    {
        this.uin = uin;
    }

    public void  setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public long  getUin()
    {
        return this.uin;
    }

    public void  setContent(String content)
    {
        this.content = content;
    }

    public String  getNickname()
    {
        return this.nickname;
    }

    /**
     * Defaults for the four fields tagged 1 to 4; replyUin gets 0L from its own initializer, which
     * neither constructor overrides.
     */
    public MessageReply()
    {
        this.uin = (long)(0);

        this.nickname = "";

        this.content = "";

        this.pubdate = (int)(0);
    }

    /**
     * String arguments are stored as given, not copied; replyUin keeps its initializer value of
     * 0L.
     */
    public MessageReply(long uin, String nickname, String content, int pubdate)
    {
        this.uin = (long)(uin);

        this.nickname = nickname;

        this.content = content;

        this.pubdate = (int)(pubdate);
    }

    /**
     * Compares uin, nickname, content and pubdate by value; the argument is cast directly, so it
     * must be a non-null MessageReply.
     */
    public boolean equals(Object o)
    {
        MessageReply  t = (MessageReply)o;
        return (
            JceUtil.equals(this.uin, t.uin)
            && JceUtil.equals(this.nickname, t.nickname)
            && JceUtil.equals(this.content, t.content)
            && JceUtil.equals(this.pubdate, t.pubdate)
        );
    }

    public String  getContent()
    {
        return this.content;
    }

    public int  getPubdate()
    {
        return this.pubdate;
    }

   /**
    * If super.clone threw, the assert fires only when assertions are enabled; otherwise null is
    * returned.
    */
   public Object clone()
    {
        Object o = null;
        try{
            o = super.clone();
        }catch(CloneNotSupportedException ex){
            assert false; // impossible
        }
        return o;
    }

    public String className()
    {
        return "cannon.MessageReply";
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.uin, "uin");
        _ds.display(this.nickname, "nickname");
        _ds.display(this.content, "content");
        _ds.display(this.pubdate, "pubdate");
        _ds.display(this.replyUin, "replyUin");
    }

    /**
     * Required tags 1 to 3 come first; pubdate and replyUin are optional, and replyUin is assigned
     * directly because it has no setter.
     */
    public void readFrom(JceInputStream _is)
    {
        setUin((long)(_is.read(this.uin, 1, true)));
        setNickname((String)(_is.readString(2, true)));
        setContent((String)(_is.readString(3, true)));
        setPubdate((int)(_is.read(this.pubdate, 4, false)));
        this.replyUin = _is.read(this.replyUin, 5, false);
    }

    /**
     * Writes every field unconditionally, including both strings, in the tag order readFrom
     * expects.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uin, 1);
        _os.write(this.nickname, 2);
        _os.write(this.content, 3);
        _os.write(this.pubdate, 4);
        _os.write(this.replyUin, 5);
    }

    /**
     * 此回复发送者的UIN号
     */
    public long uin;
    /**
     * 此回复发送者的昵称
     */
    public String nickname;
    /**
     * 回复内容
     */
    public String content;
    /**
     * 回复发表日期
     */
    public int pubdate;

    /**
     * Tag 5: read, written and displayed, but set by neither constructor and reachable only
     * through the field.
     */
    public long replyUin = 0L;
}
