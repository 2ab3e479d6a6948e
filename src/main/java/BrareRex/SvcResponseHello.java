/*
 * Carries a hello reply made of a uin, a one-byte reply code and a result string, and moves it to
 * and from the JCE tagged wire format. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads the same tags back through the setters, so any tag change must be made in both
 * methods at once. display prints the fields under wire-style labels, equals compares all three,
 * and clone makes a shallow copy through JceStruct.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseHello extends JceStruct
{
    public long uin;
    public byte replyCode;
    public String result;

    /**
     * The setters only assign, so a fresh instance ends with uin 0, replyCode 0 and result "".
     */
    public SvcResponseHello()
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        setUin(this.uin);
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseHello(long uin, byte replyCode, String result)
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
        // The cast assumes the argument is a SvcResponseHello; only the three serialized fields
        // are compared.
        SvcResponseHello other = (SvcResponseHello)o;
        return (
                (JceUtil.equals(this.uin, other.uin)) && 
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // Each tag is read as required, and the current field value is passed as the default that
        // also picks the long or byte overload.
        setUin(_is.read(this.uin, 0, true));
        setReplyCode(_is.read(this.replyCode, 1, true));
        setResult(_is.readString(2, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers here must match readFrom: uin is 0, replyCode is 1, result is 2.
        _os.write(this.uin, 0);
        _os.write(this.replyCode, 1);
        _os.write(this.result, 2);
    }

    public String className()
    {
        return "BrareRex.SvcResponseHello";
    }
}
