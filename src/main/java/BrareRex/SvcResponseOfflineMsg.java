/*
 * Represents the reply to an offline-message request: a uin, a byte reply code and a result string
 * encoded as a JCE struct. writeTo places them under tags 0, 1 and 2, readFrom takes the same tags
 * back and stores them with the setters, and the two must agree on the tag numbers for a round
 * trip to work. display, equals and clone cover the same three fields, with clone giving a shallow
 * copy from JceStruct.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseOfflineMsg extends JceStruct
{
    public long uin;
    public byte replyCode;
    public String result;

    /**
     * The setters reassign the values just written, leaving uin 0, replyCode 0 and result "".
     */
    public SvcResponseOfflineMsg()
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        setUin(this.uin);
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseOfflineMsg(long uin, byte replyCode, String result)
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
        // The argument is cast to SvcResponseOfflineMsg, then uin, replyCode and result are
        // compared through JceUtil.
        SvcResponseOfflineMsg other = (SvcResponseOfflineMsg)o;
        return (
                (JceUtil.equals(this.uin, other.uin)) && 
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // Tags 0 to 2 are read as required, each using the field's present value as the default
        // and overload selector.
        setUin(_is.read(this.uin, 0, true));
        setReplyCode(_is.read(this.replyCode, 1, true));
        setResult(_is.readString(2, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        // Same tag layout as readFrom: uin 0, replyCode 1, result 2.
        _os.write(this.uin, 0);
        _os.write(this.replyCode, 1);
        _os.write(this.result, 2);
    }

    public String className()
    {
        return "BrareRex.SvcResponseOfflineMsg";
    }
}
