/*
 * Holds the reply to an online request and moves it through the JCE tagged encoding with uin as
 * tag 0, replyCode as tag 1 and result as tag 2. readFrom fills the fields from those tags via the
 * setters, and writeTo writes them back in the same order, so changing one tag means changing both
 * methods. display prints the fields with wire labels, equals compares all of them, and clone
 * makes a shallow copy.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseOnline extends JceStruct
{
    public long uin;  //uin号
    public byte replyCode;  //回复code
    public String result;  //回复结果

    /**
     * Because the setters just assign, the defaults stay uin 0, replyCode 0 and result "".
     */
    public SvcResponseOnline()
    {
        this.uin = 0L;
        this.replyCode = 0;
        this.result = "";
        setUin(this.uin);
        setReplyCode(this.replyCode);
        setResult(this.result);
    }

    public SvcResponseOnline(long uin, byte replyCode, String result)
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
        // The cast expects a SvcResponseOnline; the three serialized fields decide equality.
        SvcResponseOnline other = (SvcResponseOnline)o;
        return (
                (JceUtil.equals(this.uin, other.uin)) && 
                (JceUtil.equals(this.replyCode, other.replyCode)) && 
                (JceUtil.equals(this.result, other.result)));
    }

    public void readFrom(JceInputStream _is)
    {
        // Every tag is required; the current field value is passed as the default and fixes the
        // type being read.
        setUin(_is.read(this.uin, 0, true));
        setReplyCode(_is.read(this.replyCode, 1, true));
        setResult(_is.readString(2, true));
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uin, 0);
        _os.write(this.replyCode, 1);
        _os.write(this.result, 2);
    }

    public String className()
    {
        return "BrareRex.SvcResponseOnline";
    }
}
