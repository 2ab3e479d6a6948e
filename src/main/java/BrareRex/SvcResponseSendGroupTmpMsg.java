/*
 * Holds the reply to a temporary group-message send, just a reply code and a result string, and
 * moves it through the JCE encoding. Unlike the uin-bearing replies, replyCode is tag 0 and result
 * is tag 1. readFrom reads both as required through the setters, writeTo writes them in the same
 * order, and display, equals and clone cover the same two fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSendGroupTmpMsg extends JceStruct
{
    public byte replyCode;
    public String result;

    /**
     * The setters reassign the defaults, so a new instance holds replyCode 0 and result "".
     */
    public SvcResponseSendGroupTmpMsg()
    {
        this.replyCode = 0;
        this.result = "";
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseSendGroupTmpMsg(byte replyCode, String result)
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
        // The argument must be a SvcResponseSendGroupTmpMsg for the cast; only replyCode and
        // result are compared.
        SvcResponseSendGroupTmpMsg other = (SvcResponseSendGroupTmpMsg)o;
        return (
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // Both tags are required; the current replyCode is the default that selects the byte
        // overload.
        setReplyCode(_is.read(this.replyCode, 0, true));
        setResult(_is.readString(1, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 and 1 here must stay matched with readFrom.
        _os.write(this.replyCode, 0);
        _os.write(this.result, 1);
    }

    public String className()
    {
        return "BrareRex.SvcResponseSendGroupTmpMsg";
    }
}
