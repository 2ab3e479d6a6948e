/*
 * Holds one post record as a JCE struct of 27 tagged fields, whose reply list at tag 9 is decoded
 * as CommentReply elements. readFrom decodes tags 1 to 27 in ascending order, and writeTo encodes
 * the same tags in the same order but skips the list and the optional strings when they are null.
 * Tags 1 to 7 are read as required and the rest as optional. Instances sort by pubdate, larger
 * first, through compareTo, and equals compares every field by value.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Mood extends JceStruct implements Comparable
{

    /**
     * Setters are the path readFrom stores every decoded value through, so logic added to one of
     * them also runs on decode.
     */
    public void  setEmotion(int emotion)
    {
        this.emotion = emotion;
    }

    public void  setUin(long uin)
    {
        this.uin = uin;
    }

    public void  setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen by writeTo, equals
     * and display.
     */
    public void  setReplylist(ArrayList replylist)
    {
        this.replylist = replylist;
    }

    public void  setIsforward(boolean isforward)
    {
        this.isforward = isforward;
    }

    public long  getUin()
    {
        return this.uin;
    }

    /**
     * pubdate is the only field compareTo uses; changing it while this Mood sits in a sorted
     * collection leaves that collection's order stale.
     */
    public void  setPubdate(int pubdate)
    {
        this.pubdate = pubdate;
    }

    public void  setOriuin(long oriuin)
    {
        this.oriuin = oriuin;
    }

    public void  setMoodid(String moodid)
    {
        this.moodid = moodid;
    }

    public String  getNickname()
    {
        return this.nickname;
    }

    public void  setContent(String content)
    {
        this.content = content;
    }

    public void  setReplycount(int replycount)
    {
        this.replycount = replycount;
    }

    public String  getMoodid()
    {
        return this.moodid;
    }

    public void  setTid(String tid)
    {
        this.tid = tid;
    }

    public void  setReplistsize(int replistsize)
    {
        this.replistsize = replistsize;
    }

    public String  getContent()
    {
        return this.content;
    }

    public void  setRichtype(int richtype)
    {
        this.richtype = richtype;
    }

    public void  setOricontent(String oricontent)
    {
        this.oricontent = oricontent;
    }

    public int  getEmotion()
    {
        return this.emotion;
    }

    public void  setOricreatetime(int oricreatetime)
    {
        this.oricreatetime = oricreatetime;
    }

    public void  setOrisourcename(String orisourcename)
    {
        this.orisourcename = orisourcename;
    }

    public int  getPubdate()
    {
        return this.pubdate;
    }

    public void  setOrisum(int orisum)
    {
        this.orisum = orisum;
    }

    public int  getReplycount()
    {
        return this.replycount;
    }

    public void  setOriuinname(String oriuinname)
    {
        this.oriuinname = oriuinname;
    }

    public void  setOrit1source(int orit1source)
    {
        this.orit1source = orit1source;
    }

    public String  getOricontent()
    {
        return this.oricontent;
    }

    public String  getOrisourcename()
    {
        return this.orisourcename;
    }

    public String  getOriuinname()
    {
        return this.oriuinname;
    }

    public long  getOriuin()
    {
        return this.oriuin;
    }

    public int  getOricreatetime()
    {
        return this.oricreatetime;
    }

    public int  getOrisum()
    {
        return this.orisum;
    }

    public String  getOritid()
    {
        return this.oritid;
    }

    public String  getTid()
    {
        return this.tid;
    }

    public void  setOritid(String oritid)
    {
        this.oritid = oritid;
    }

    public void  setRichval1(String richval1)
    {
        this.richval1 = richval1;
    }

    public void  setT1source(int t1source)
    {
        this.t1source = t1source;
    }

    /**
     * Returns the live list, not a copy; changing it changes what writeTo encodes.
     */
    public ArrayList  getReplylist()
    {
        return this.replylist;
    }

    public void  setRichval2(String richval2)
    {
        this.richval2 = richval2;
    }

    public void  setPosx(int posx)
    {
        this.posx = posx;
    }

    public int  getReplistsize()
    {
        return this.replistsize;
    }

    public void  setAddr(String addr)
    {
        this.addr = addr;
    }

    public void  setPosy(int posy)
    {
        this.posy = posy;
    }

    public String  getSourcename()
    {
        return this.sourcename;
    }

    public boolean  getIsforward()
    {
        return this.isforward;
    }

    public void  setSourcename(String sourcename)
    {
        this.sourcename = sourcename;
    }

    public String  getRichval1()
    {
        return this.richval1;
    }

    public int  getRichtype()
    {
        return this.richtype;
    }

    public String  getRichval2()
    {
        return this.richval2;
    }

    public int  getOrit1source()
    {
        return this.orit1source;
    }

    public int  getT1source()
    {
        return this.t1source;
    }

    public String  getAddr()
    {
        return this.addr;
    }

    public int  getPosx()
    {
        return this.posx;
    }

    public int  getPosy()
    {
        return this.posy;
    }

    /**
     * Static sample list for decoding tag 9: its one default CommentReply marks the element type.
     * readFrom creates it on first use, and every Mood instance shares it.
     */
    static ArrayList cache_replylist;

    /**
     * All strings start empty and all numbers at zero, so a default instance emits every string
     * tag; replylist stays null, so tag 9 is the only tag it skips.
     */
    public Mood()
    {
        this.uin = (long)(0);

        this.nickname = "";

        this.moodid = "";

        this.emotion = (int)(0);

        this.content = "";

        this.pubdate = (int)(0);

        this.replycount = (int)(0);

        this.tid = "";

        this.replylist = null;

        this.replistsize = (int)(0);

        // isforward is the only field whose default is neither empty nor zero; a default Mood
        // encodes tag 11 as true.
        this.isforward = true;

        this.oricontent = "";

        this.orisourcename = "";

        this.oriuinname = "";

        this.oriuin = (long)(0);

        this.oricreatetime = (int)(0);

        this.orisum = (int)(0);

        this.oritid = "";

        this.richtype = (int)(0);

        this.richval1 = "";

        this.richval2 = "";

        this.orit1source = (int)(0);

        this.t1source = (int)(0);

        this.addr = "";

        this.posx = (int)(0);

        this.posy = (int)(0);

        this.sourcename = "";
    }

    /**
     * Takes all 27 fields in tag order and stores lists and strings by reference. A null optional
     * string makes writeTo skip its tag; nickname, moodid and content are written without a null
     * check.
     */
    public Mood(long uin, String nickname, String moodid, int emotion, String content, int pubdate, int replycount, String tid, ArrayList replylist, int replistsize, boolean isforward, String oricontent, String orisourcename, String oriuinname, long oriuin, int oricreatetime, int orisum, String oritid, int richtype, String richval1, String richval2, int orit1source, int t1source, String addr, int posx, int posy, String sourcename)
    {
        this.uin = (long)(uin);

        this.nickname = nickname;

        this.moodid = moodid;

        this.emotion = (int)(emotion);

        this.content = content;

        this.pubdate = (int)(pubdate);

        this.replycount = (int)(replycount);

        this.tid = tid;

        this.replylist = replylist;

        this.replistsize = (int)(replistsize);

        this.isforward = isforward;

        this.oricontent = oricontent;

        this.orisourcename = orisourcename;

        this.oriuinname = oriuinname;

        this.oriuin = (long)(oriuin);

        this.oricreatetime = (int)(oricreatetime);

        this.orisum = (int)(orisum);

        this.oritid = oritid;

        this.richtype = (int)(richtype);

        this.richval1 = richval1;

        this.richval2 = richval2;

        this.orit1source = (int)(orit1source);

        this.t1source = (int)(t1source);

        this.addr = addr;

        this.posx = (int)(posx);

        this.posy = (int)(posy);

        this.sourcename = sourcename;
    }

    /**
     * Compares all 27 fields by value in tag order; the argument is cast directly, so it must be a
     * non-null Mood.
     */
    public boolean equals(Object o)
    {
        Mood  t = (Mood)o;
        return (
            JceUtil.equals(this.uin, t.uin)
            && JceUtil.equals(this.nickname, t.nickname)
            && JceUtil.equals(this.moodid, t.moodid)
            && JceUtil.equals(this.emotion, t.emotion)
            && JceUtil.equals(this.content, t.content)
            && JceUtil.equals(this.pubdate, t.pubdate)
            && JceUtil.equals(this.replycount, t.replycount)
            && JceUtil.equals(this.tid, t.tid)
            && JceUtil.equals(this.replylist, t.replylist)
            && JceUtil.equals(this.replistsize, t.replistsize)
            && JceUtil.equals(this.isforward, t.isforward)
            && JceUtil.equals(this.oricontent, t.oricontent)
            && JceUtil.equals(this.orisourcename, t.orisourcename)
            && JceUtil.equals(this.oriuinname, t.oriuinname)
            && JceUtil.equals(this.oriuin, t.oriuin)
            && JceUtil.equals(this.oricreatetime, t.oricreatetime)
            && JceUtil.equals(this.orisum, t.orisum)
            && JceUtil.equals(this.oritid, t.oritid)
            && JceUtil.equals(this.richtype, t.richtype)
            && JceUtil.equals(this.richval1, t.richval1)
            && JceUtil.equals(this.richval2, t.richval2)
            && JceUtil.equals(this.orit1source, t.orit1source)
            && JceUtil.equals(this.t1source, t.t1source)
            && JceUtil.equals(this.addr, t.addr)
            && JceUtil.equals(this.posx, t.posx)
            && JceUtil.equals(this.posy, t.posy)
            && JceUtil.equals(this.sourcename, t.sourcename)
        );
    }

    /**
     * Returns o.pubdate minus this.pubdate, so the larger pubdate sorts first: with this at 100
     * and o at 200 the result is 100, which places this after o.
     */
    public int comparePubdate(Mood o)
    {
        return (int)(o.pubdate - this.pubdate);
    }

   /**
    * A failure in super.clone is caught; with assertions disabled the method then returns null.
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
     * Comparable is used raw, so the argument is cast to Mood. The order looks only at pubdate, so
     * two moods with equal pubdate compare as 0 even when equals returns false.
     */
    public int compareTo(Object o)
    {
        return this.comparePubdate((Mood) o);
    }

    /**
     * Fully qualified name as a literal; it has to follow any move or rename of the class.
     */
    public String className()
    {
        return "cannon.Mood";
    }

    /**
     * Prints all 27 fields by name, in tag order, at the given indent level into sb.
     */
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.uin, "uin");
        _ds.display(this.nickname, "nickname");
        _ds.display(this.moodid, "moodid");
        _ds.display(this.emotion, "emotion");
        _ds.display(this.content, "content");
        _ds.display(this.pubdate, "pubdate");
        _ds.display(this.replycount, "replycount");
        _ds.display(this.tid, "tid");
        _ds.display(this.replylist, "replylist");
        _ds.display(this.replistsize, "replistsize");
        _ds.display(this.isforward, "isforward");
        _ds.display(this.oricontent, "oricontent");
        _ds.display(this.orisourcename, "orisourcename");
        _ds.display(this.oriuinname, "oriuinname");
        _ds.display(this.oriuin, "oriuin");
        _ds.display(this.oricreatetime, "oricreatetime");
        _ds.display(this.orisum, "orisum");
        _ds.display(this.oritid, "oritid");
        _ds.display(this.richtype, "richtype");
        _ds.display(this.richval1, "richval1");
        _ds.display(this.richval2, "richval2");
        _ds.display(this.orit1source, "orit1source");
        _ds.display(this.t1source, "t1source");
        _ds.display(this.addr, "addr");
        _ds.display(this.posx, "posx");
        _ds.display(this.posy, "posy");
        _ds.display(this.sourcename, "sourcename");
    }

    /**
     * Reads tags in ascending order, matching writeTo; only tags 1 to 7 pass the required flag.
     */
    public void readFrom(JceInputStream _is)
    {
        setUin((long)(_is.read(this.uin, 1, true)));
        setNickname((String)(_is.readString(2, true)));
        setMoodid((String)(_is.readString(3, true)));
        setEmotion((int)(_is.read(this.emotion, 4, true)));
        setContent((String)(_is.readString(5, true)));
        // pubdate, the only key compareTo uses, is among the required tags.
        setPubdate((int)(_is.read(this.pubdate, 6, true)));
        setReplycount((int)(_is.read(this.replycount, 7, true)));
        // From tag 8 on, every read passes false for required, so the read calls accept input that
        // carries only tags 1 to 7.
        setTid((String)(_is.readString(8, false)));
        // Builds the shared template only once; every later decode reuses it, so its single
        // element must stay a default CommentReply.
        if(cache_replylist == null)
        {
            cache_replylist = new ArrayList();
            CommentReply  _tmp = (CommentReply)(new CommentReply());
            cache_replylist.add(_tmp);
        }
        // The stream result is cast to ArrayList, and its elements follow the template's type.
        setReplylist((ArrayList)(_is.read(cache_replylist, 9, false)));
        setReplistsize((int)(_is.read(this.replistsize, 10, false)));
        setIsforward((boolean)(_is.read(this.isforward, 11, false)));
        setOricontent((String)(_is.readString(12, false)));
        setOrisourcename((String)(_is.readString(13, false)));
        setOriuinname((String)(_is.readString(14, false)));
        setOriuin((long)(_is.read(this.oriuin, 15, false)));
        setOricreatetime((int)(_is.read(this.oricreatetime, 16, false)));
        setOrisum((int)(_is.read(this.orisum, 17, false)));
        setOritid((String)(_is.readString(18, false)));
        setRichtype((int)(_is.read(this.richtype, 19, false)));
        setRichval1((String)(_is.readString(20, false)));
        setRichval2((String)(_is.readString(21, false)));
        setOrit1source((int)(_is.read(this.orit1source, 22, false)));
        setT1source((int)(_is.read(this.t1source, 23, false)));
        setAddr((String)(_is.readString(24, false)));
        setPosx((int)(_is.read(this.posx, 25, false)));
        setPosy((int)(_is.read(this.posy, 26, false)));
        setSourcename((String)(_is.readString(27, false)));
    }

    /**
     * Emits tags 1 to 7 without checks, then the optional tags in ascending order.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uin, 1);
        _os.write(this.nickname, 2);
        _os.write(this.moodid, 3);
        _os.write(this.emotion, 4);
        _os.write(this.content, 5);
        _os.write(this.pubdate, 6);
        _os.write(this.replycount, 7);
        // Each null check drops its optional tag from the output; primitive fields have no such
        // check and are always written.
        if(this.tid != null)
        {
            _os.write(this.tid, 8);
        }
        // A null reply list omits tag 9, while an empty list is still written.
        if(this.replylist != null)
        {
            _os.write(this.replylist, 9);
        }
        // replistsize is written on its own, and nothing here ties it to the size of the list.
        _os.write(this.replistsize, 10);
        _os.write(this.isforward, 11);
        if(this.oricontent != null)
        {
            _os.write(this.oricontent, 12);
        }
        if(this.orisourcename != null)
        {
            _os.write(this.orisourcename, 13);
        }
        if(this.oriuinname != null)
        {
            _os.write(this.oriuinname, 14);
        }
        // oriuin, oricreatetime and orisum are primitives, so tags 15 to 17 are written even when
        // they are zero.
        _os.write(this.oriuin, 15);
        _os.write(this.oricreatetime, 16);
        _os.write(this.orisum, 17);
        if(this.oritid != null)
        {
            _os.write(this.oritid, 18);
        }
        // richtype is always written, with 0 when unset.
        _os.write(this.richtype, 19);
        if(this.richval1 != null)
        {
            _os.write(this.richval1, 20);
        }
        if(this.richval2 != null)
        {
            _os.write(this.richval2, 21);
        }
        _os.write(this.orit1source, 22);
        _os.write(this.t1source, 23);
        if(this.addr != null)
        {
            _os.write(this.addr, 24);
        }
        // posx and posy are always written, with 0 when unset.
        _os.write(this.posx, 25);
        _os.write(this.posy, 26);
        // sourcename closes the sequence in both readFrom and writeTo. The two methods list the
        // same 27 tags, so adding a field means changing both, together with equals and display.
        if(this.sourcename != null)
        {
            _os.write(this.sourcename, 27);
        }
    }

    /**
     * 发件人uin
     */
    public long uin;
    /**
     * 说说发布人的昵称
     */
    public String nickname;
    /**
     * 说说id
     */
    public String moodid;
    /**
     * 心情id
     */
    public int emotion;
    /**
     * 内容
     */
    public String content;
    /**
     * 心情发表日期
     */
    public int pubdate;
    /**
     * 回复数
     */
    public int replycount;
    /**
     * 主题id
     */
    public String tid;
    /**
     * 回复列表
     */
    public ArrayList replylist;
    /**
     * 回复总数
     */
    public int replistsize;
    /**
     * 是否是转发
     */
    public boolean isforward;
    /**
     * 原内容
     */
    public String oricontent;
    /**
     * 原来源名称
     */
    public String orisourcename;
    /**
     * 原发表者名称
     */
    public String oriuinname;
    /**
     * 原发表者
     */
    public long oriuin;
    /**
     * 原发表日期
     */
    public int oricreatetime;
    /**
     * 原总数
     */
    public int orisum;
    /**
     * 原tid
     */
    public String oritid;
    /**
     * 富媒体类型
     */
    public int richtype;
    /**
     * 富媒体值1
     */
    public String richval1;
    /**
     * 富媒体值2
     */
    public String richval2;
    /**
     * 原t1_source
     */
    public int orit1source;
    /**
     * t1_source
     */
    public int t1source;
    /**
     * 地址
     */
    public String addr;
    /**
     * 位置x坐标
     */
    public int posx;
    /**
     * 位置y坐标
     */
    public int posy;
    /**
     * 从哪发的
     */
    public String sourcename;
}
