/*
 * Holds an offline reply (uin, reply code, result text) and serializes it as a JCE struct with uin
 * under tag 0, replyCode under tag 1 and result under tag 2. readFrom decodes the same three tags
 * through the setters, and writeTo emits them in ascending tag order, so the two must change
 * together. display labels the fields for debug text, equals compares every field, and clone
 * returns a shallow JceStruct copy.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseOffline extends JceStruct
{
    public long uin;
    public byte replyCode;
    public String result;

    /**
     * After the setters run, a default instance holds uin 0, replyCode 0 and an empty result
     * string.
     */
    public SvcResponseOffline()
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        setUin(this.uin);
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseOffline(long uin, byte replyCode, String result)
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        setUin(uin);
        setReplyCode(replyCode);
        setResult(result);
    }

    public void setReplyCode(byte replyCode)
    {
        this.replyCode = replyCode;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public long getUin()
    {
        return this.uin;
    }

    public byte getReplyCode()
    {
        return this.replyCode;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public String getResult()
    {
        return this.result;
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.uin, "lUin");
        _os.display(this.replyCode, "cReplyCode");
        _os.display(this.result, "strResult");
    }

    public boolean equals(Object o)
    {
        // Equality needs a SvcResponseOffline argument because of the cast, and checks uin,
        // replyCode and result in that order.
        SvcResponseOffline other = (SvcResponseOffline)o;
        return (
                (JceUtil.equals(this.uin, other.uin)) && 
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // All three tags are required on read; the present field values only serve as defaults and
        // choose the read overload.
        setUin(_is.read(this.uin, 0, true));
        setReplyCode(_is.read(this.replyCode, 1, true));
        setResult(_is.readString(2, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        // Writing in tag order 0, 1, 2 keeps the encoded layout aligned with readFrom.
        _os.write(this.uin, 0);
        _os.write(this.replyCode, 1);
        _os.write(this.result, 2);
    }

    public String className()
    {
        return "BrareRex.SvcResponseOffline";
    }
}
