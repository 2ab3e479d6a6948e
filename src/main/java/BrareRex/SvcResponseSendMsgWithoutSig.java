/*
 * Carries the reply to a send made without a signature: a reply code and a result string under JCE
 * tags 0 and 1. readFrom reads both as required and stores them through the setters, while writeTo
 * writes them in the same tag order, so the two methods must change together. display prints the
 * pair with wire labels, equals compares both, and clone gives a shallow copy through JceStruct.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSendMsgWithoutSig extends JceStruct
{
    public byte replyCode;
    public String result;

    /**
     * Setters reassign the defaults, so the result is replyCode 0 and an empty result string.
     */
    public SvcResponseSendMsgWithoutSig()
    {
        this.replyCode = 0;
        this.result = "";
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseSendMsgWithoutSig(byte replyCode, String result)
    {
        this.replyCode = 0;
        this.result = "";
        setReplyCode(replyCode);
        setResult(result);
    }

    public void setReplyCode(byte replyCode)
    {
        this.replyCode = replyCode;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public byte getReplyCode()
    {
        return this.replyCode;
    }

    public String getResult()
    {
        return this.result;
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

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.replyCode, "cReplyCode");
        _os.display(this.result, "strResult");
    }

    public boolean equals(Object o)
    {
        // The cast requires a SvcResponseSendMsgWithoutSig argument; equality depends only on
        // replyCode and result.
        SvcResponseSendMsgWithoutSig other = (SvcResponseSendMsgWithoutSig)o;
        return (
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // Both tags are required; the current replyCode serves as the default and picks the byte
        // read.
        setReplyCode(_is.read(this.replyCode, 0, true));
        setResult(_is.readString(1, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        // replyCode is tag 0 and result is tag 1, matching readFrom.
        _os.write(this.replyCode, 0);
        _os.write(this.result, 1);
    }

    public String className()
    {
        return "BrareRex.SvcResponseSendMsgWithoutSig";
    }
}
