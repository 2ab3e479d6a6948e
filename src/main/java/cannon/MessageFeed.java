/*
 * Holds one message record as a JCE struct with ten tagged fields: readFrom decodes tags 1 to 10
 * from a JceInputStream, writeTo encodes the same tags in the same order, and display prints them
 * as text. Tags 1 to 5 are read as required, tags 6 to 10 as optional. The reply list at tag 6 is
 * decoded as MessageReply elements, using a static sample list that every instance shares and that
 * the first readFrom call builds.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 留言（主留言）格式
 */
public final class MessageFeed extends JceStruct
{

    /**
     * Setters are the path readFrom stores decoded values through, so any check added to one of
     * them also runs on every decode.
     */
    public void  setType(byte type)
    {
        this.type = type;
    }

    public void  setMsgid(int msgid)
    {
        this.msgid = msgid;
    }

    public void  setUin(long uin)
    {
        this.uin = uin;
    }

    public void  setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen by
     * writeTo, equals and display.
     */
    public void  setReplylist(ArrayList replylist)
    {
        this.replylist = replylist;
    }

    public byte  getType()
    {
        return this.type;
    }

    public void  setPubdate(int pubdate)
    {
        this.pubdate = pubdate;
    }

    public long  getUin()
    {
        return this.uin;
    }

    public void  setReplistsize(int replistsize)
    {
        this.replistsize = replistsize;
    }

    /**
     * Static sample list for decoding tag 6: its one default MessageReply tells the stream which
     * element type to build. readFrom creates it lazily, and all MessageFeed instances share it.
     */
    static ArrayList cache_replylist;

    /**
     * Defaults to zeros and an empty message; replylist stays null, so writeTo omits tag 6.
     * content, messageType and spaceUin keep their field initializers (empty string, 0, 0L)
     * because neither constructor sets them.
     */
    public MessageFeed()
    {
        this.type = (byte)(0);

        this.uin = (long)(0);

        this.msgid = (int)(0);

        this.message = "";

        this.pubdate = (int)(0);

        this.replylist = null;

        this.replistsize = (int)(0);
    }

    /**
     * Sets only the fields tagged 1 to 7; content, messageType and spaceUin keep their initializer
     * defaults. The list and string references are stored, not copied.
     */
    public MessageFeed(byte type, long uin, int msgid, String message, int pubdate, ArrayList replylist, int replistsize)
    {
        this.type = (byte)(type);

        this.uin = (long)(uin);

        this.msgid = (int)(msgid);

        this.message = message;

        this.pubdate = (int)(pubdate);

        this.replylist = replylist;

        this.replistsize = (int)(replistsize);
    }

    /**
     * Compares all ten fields in tag order. The argument is cast straight to MessageFeed.
     */
    public boolean equals(Object o)
    {
        MessageFeed  t = (MessageFeed)o;
        return (
            JceUtil.equals(this.type, t.type)
            && JceUtil.equals(this.uin, t.uin)
            && JceUtil.equals(this.msgid, t.msgid)
            && JceUtil.equals(this.message, t.message)
            && JceUtil.equals(this.pubdate, t.pubdate)
            && JceUtil.equals(this.replylist, t.replylist)
            && JceUtil.equals(this.replistsize, t.replistsize)
            && JceUtil.equals(this.content, t.content)
            && JceUtil.equals(this.messageType, t.messageType)
            && JceUtil.equals(this.spaceUin, t.spaceUin)
        );
    }

    public int  getMsgid()
    {
        return this.msgid;
    }

    public String  getMessage()
    {
        return this.message;
    }

    public int  getPubdate()
    {
        return this.pubdate;
    }

    public ArrayList  getReplylist()
    {
        return this.replylist;
    }

    public int  getReplistsize()
    {
        return this.replistsize;
    }

   /**
    * If super.clone threw, the assert fires only when assertions are enabled; otherwise the method
    * returns null.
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

    /**
     * Returns the fully qualified name as a literal, so it has to be updated if the class is moved
     * or renamed.
     */
    public String className()
    {
        return "cannon.MessageFeed";
    }

    /**
     * Prints every field under its own name, in tag order, at the given indent level into sb.
     */
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.type, "type");
        _ds.display(this.uin, "uin");
        _ds.display(this.msgid, "msgid");
        _ds.display(this.message, "message");
        _ds.display(this.pubdate, "pubdate");
        _ds.display(this.replylist, "replylist");
        _ds.display(this.replistsize, "replistsize");
        _ds.display(this.content, "content");
        _ds.display(this.messageType, "messageType");
        _ds.display(this.spaceUin, "spaceUin");
    }

    /**
     * Reads fields in ascending tag order, the same order writeTo emits them; tags 1 to 5 pass the
     * required flag, tags 6 to 10 do not.
     */
    public void readFrom(JceInputStream _is)
    {
        setType((byte)(_is.read(this.type, 1, true)));
        setUin((long)(_is.read(this.uin, 2, true)));
        setMsgid((int)(_is.read(this.msgid, 3, true)));
        setMessage((String)(_is.readString(4, true)));
        setPubdate((int)(_is.read(this.pubdate, 5, true)));
        // Builds the decode template only once; every later call reuses it, so its single element
        // must stay a default MessageReply.
        if(cache_replylist == null)
        {
            cache_replylist = new ArrayList();
            MessageReply  _tmp = (MessageReply)(new MessageReply());
            cache_replylist.add(_tmp);
        }
        // The cast relies on the stream returning an ArrayList whose elements follow the
        // template's type.
        setReplylist((ArrayList)(_is.read(cache_replylist, 6, false)));
        setReplistsize((int)(_is.read(this.replistsize, 7, false)));
        // Tags 8 to 10 are assigned directly instead of through setters, because these three
        // fields have none.
        this.content = _is.readString(8, false);
        this.messageType = _is.read(this.messageType, 9, false);
        this.spaceUin = _is.read(this.spaceUin, 10, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.type, 1);
        _os.write(this.uin, 2);
        _os.write(this.msgid, 3);
        _os.write(this.message, 4);
        _os.write(this.pubdate, 5);
        // Optional tag 6 is skipped when no reply list is set, so a default instance writes tags 1
        // to 5 and 7 to 10; an empty non-null list is still written.
        if(this.replylist != null)
        {
            _os.write(this.replylist, 6);
        }
        _os.write(this.replistsize, 7);
        // content is written only when non-null; it starts as the empty string, so a default
        // instance still emits tag 8.
        if (this.content != null) {
            _os.write(this.content, 8);
        }
        _os.write(this.messageType, 9);
        _os.write(this.spaceUin, 10);
    }

    /**
     * 留言类型
     */
    public byte type;
    /**
     * 此留言发送者的UIN号
     */
    public long uin;
    /**
     * 此条留言的标识ID
     */
    public int msgid;
    /**
     * 留言内容
     */
    public String message;
    /**
     * 留言发表日期
     */
    public int pubdate;
    /**
     * 留言回复列表
     */
    public ArrayList replylist;
    /**
     * 留言回复总数量
     */
    public int replistsize;

    /**
     * Tag 8, optional on decode and skipped by writeTo when null; starts as the empty string.
     */
    public String content = "";

    /**
     * Tag 9, always written by writeTo; starts at 0.
     */
    public int messageType = 0;

    /**
     * Tag 10, always written by writeTo; starts at 0L.
     */
    public long spaceUin = 0L;

    /**
     * Returns the same live list reference as getReplylist, not a copy.
     */
    public ArrayList getReplies() {
        return this.replylist;
    }
}
