/*
 * Holds the reply to a message send as a JCE struct: a reply code under tag 0, an error message as
 * raw bytes under tag 1 and a cmd byte under tag 2. writeTo emits all three tags, while readFrom
 * decodes tags 0 and 1 and leaves cmd at its current value. A static one-byte array is shared
 * across instances as the type argument for decoding the byte array. display, equals and clone
 * cover the three fields, with clone giving a shallow copy, so both copies share the same errMsg
 * array.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSendMsg extends JceStruct
{
    /**
     * Static, so every instance shares it; readFrom creates it once, the first time it finds it
     * null.
     */
    static byte[] cache_vErrMsg;
    public byte replyCode;
    public byte cmd;
    public byte[] errMsg;

    public SvcResponseSendMsg()
    {
        this.replyCode = 0;
        // cmd starts at 2 rather than 0, and errMsg starts null, not as an empty array.
        this.cmd = 2;
        this.errMsg = null;
        setReplyCode(this.replyCode);
        setErrMsg(this.errMsg);
        setCmd(this.cmd);
    }

    /**
     * The arguments are in the order cmd, replyCode, errMsg, which differs from the tag order used
     * on the wire.
     */
    public SvcResponseSendMsg(byte cmd, byte replyCode, byte[] errMsg)
    {
        this.replyCode = 0;
        this.cmd = 2;
        this.errMsg = null;
        setCmd(cmd);
        setReplyCode(replyCode);
        setErrMsg(errMsg);
    }

    public String className()
    {
        return "BrareRex.BrareRex.SvcResponseSendMsg";
    }

    public void setReplyCode(byte replyCode)
    {
        this.replyCode = replyCode;
    }

    public void setErrMsg(byte[] errMsg)
    {
        this.errMsg = errMsg;
    }

    public byte getReplyCode()
    {
        return this.replyCode;
    }

    public void setCmd(byte cmd)
    {
        this.cmd = cmd;
    }

    public byte getCmd()
    {
        return this.cmd;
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

    public byte[] getErrMsg()
    {
        return this.errMsg;
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.cmd, "cCmd");
        _os.display(this.replyCode, "cReplyCode");
        _os.display(this.errMsg, "vErrMsg");
    }

    public boolean equals(Object o)
    {
        // The cast expects a SvcResponseSendMsg; cmd, errMsg and replyCode are all compared
        // through JceUtil.
        SvcResponseSendMsg other = (SvcResponseSendMsg)o;
        return (
                (JceUtil.equals(this.cmd, other.cmd)) && 
                (JceUtil.equals(this.errMsg, other.errMsg)) && 
                (JceUtil.equals(this.replyCode, other.replyCode)));
    }

    public void readFrom(JceInputStream _is)
    {
        setReplyCode(_is.read(this.replyCode, 0, true));
        // The one-element array exists only to tell the stream to decode tag 1 as a byte array; it
        // is built on first use.
        if (cache_vErrMsg == null)
        {
            cache_vErrMsg = new byte[1];
            cache_vErrMsg[0] = 0;
        }
        // Tag 1 is required, and the decoded array replaces whatever errMsg held before.
        setErrMsg(_is.read(cache_vErrMsg, 1, true));
    }

    /**
     * Writes the fields in tag order, cmd under tag 2 last.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.replyCode, 0);
        _os.write(this.errMsg, 1);
        _os.write(this.cmd, 2);
    }
}
