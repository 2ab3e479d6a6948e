/*
 * Carries the reply to a group-message send: uin, reply code, result text and a send time, encoded
 * as a JCE struct under tags 0 to 3. readFrom treats tags 0, 1 and 2 as required and tag 3 as
 * optional, while writeTo always writes all four, so data written here can always be read back
 * with sendTime present. display and equals cover all four fields, and clone returns a shallow
 * copy or null. typeName and className return the same class string.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSendGroupMsg extends JceStruct
        implements Cloneable
{
    public long uin;
    public byte replyCode;
    public String result;
    public long sendTime;

    /**
     * Unlike the other constructor, this one sets the defaults directly: uin 0, replyCode 0,
     * result "" and sendTime 0.
     */
    public SvcResponseSendGroupMsg()
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        this.sendTime = 0L;
    }

    /**
     * The fields start at Java's defaults (0 and null) and are then assigned only through the
     * setters.
     */
    public SvcResponseSendGroupMsg(long uin, byte replyCode, String result, long sendTime)
    {
        setUin(uin);
        setReplyCode(replyCode);
        setResult(result);
        setSendTime(sendTime);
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

    /**
     * Returns the same qualified name as className.
     */
    public String typeName()
    {
        return "BrareRex.SvcResponseSendGroupMsg";
    }

    public void setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
    }

    public long getUin()
    {
        return this.uin;
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException _ex)
        {
            assert false;
        }
        // Reached only if super.clone throws, which the assert treats as impossible.
        return null;
    }

    public byte getReplyCode()
    {
        return this.replyCode;
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.uin, "lUin");
        _os.display(this.replyCode, "cReplyCode");
        _os.display(this.result, "strResult");
        _os.display(this.sendTime, "uSendTime");
    }

    public String getResult()
    {
        return this.result;
    }

    public boolean equals(Object other)
    {
        // A null argument skips the cast and falls through to false.
        if (other != null)
        {
            // A non-null argument must be a SvcResponseSendGroupMsg for the cast to succeed; all
            // four fields are compared.
            SvcResponseSendGroupMsg t = (SvcResponseSendGroupMsg)other;
            return ((JceUtil.equals(this.uin, t.uin)) &&
                    (JceUtil.equals(this.replyCode, t.replyCode)) &&
                    (JceUtil.equals(this.result, t.result)) &&
                    (JceUtil.equals(this.sendTime, t.sendTime)));
        }
        return false;
    }

    public long getSendTime()
    {
        return this.sendTime;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is)
    {
        setUin(_is.read(this.uin, 0, true));
        setReplyCode(_is.read(this.replyCode, 1, true));
        setResult(_is.readString(2, true));
        // Tag 3 is optional: if it is missing, the sendTime passed in is kept as the result, for
        // example 0 on a fresh instance.
        setSendTime(_is.read(this.sendTime, 3, false));
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uin, 0);
        _os.write(this.replyCode, 1);
        _os.write(this.result, 2);
        // sendTime is written unconditionally, so the optional read finds it in data produced
        // here.
        _os.write(this.sendTime, 3);
    }

    public String className()
    {
        return "BrareRex.SvcResponseSendGroupMsg";
    }
}
