/*
 * Models a verify extension as a JCE struct: three ints and a byte array on tags 0 to 3. readFrom
 * decodes the tags in ascending order and writeTo writes them in the same order. All four tags are
 * required both ways, so nothing is skipped when encoding. A static byte-array template, shared by
 * all instances, tells the read call to decode tag 2 as bytes.
 */
package com.tencent.pad.qq.module.qzone.MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VerifyRspExt extends JceStruct
{
    /**
     * The template is built on the first readFrom and then reused. The decoded parameter is the
     * array that the read returns, not this template.
     */
    static byte cache_vParameter[] = null;
    public int verifyId = 0;
    public int command = 0;
    public byte parameter[] = null;
    public int serverTime = 0;
    
    /**
     * Passes the field defaults through the setters, leaving the three ints 0 and parameter null.
     */
    public VerifyRspExt()
    {
        setVerifyId(this.verifyId);
        setCommand(this.command);
        setParameter(this.parameter);
        setServerTime(this.serverTime);
    }
    
    public VerifyRspExt(int verifyId, int command, byte[] parameter, int serverTime)
    {
        setVerifyId(verifyId);
        setCommand(command);
        setParameter(parameter);
        setServerTime(serverTime);
    }
    
    public String className()
    {
        return "MTT.VerifyRspExt";
    }
    
    public void setVerifyId(int verifyId)
    {
        this.verifyId = verifyId;
    }
    
    public int getVerifyId()
    {
        return this.verifyId;
    }
    
    public void setCommand(int command)
    {
        this.command = command;
    }
    
    public int getCommand()
    {
        return this.command;
    }
    
    public void setParameter(byte[] parameter)
    {
        this.parameter = parameter;
    }
    
    public byte[] getParameter()
    {
        return this.parameter;
    }
    
    public void setServerTime(int serverTime)
    {
        this.serverTime = serverTime;
    }
    
    public int getServerTime()
    {
        return this.serverTime;
    }
    
    @Override
    public void display(StringBuilder sb, int level)
    {
    	JceDisplayer jd=new JceDisplayer(sb, level);
        jd.display(this.verifyId, "iVerifyId");
        jd.display(this.command, "iCommand");
        jd.display(this.parameter, "vParameter");
        jd.display(this.serverTime, "iServerTime");
    }
    
    @Override
    public Object clone()
    {
        VerifyRspExt copy = null;
        try
        {
            // With assertions disabled, a CloneNotSupportedException leaves copy null, and null is
            // returned.
            copy = (VerifyRspExt)super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return copy;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        VerifyRspExt other = (VerifyRspExt)obj;
        // All four fields must match under JceUtil.equals, with parameter compared by content
        // through JceUtil.
        return (JceUtil.equals(this.verifyId, other.verifyId)) && (JceUtil.equals(this.command, other.command)) && (JceUtil.equals(this.parameter, other.parameter)) && (JceUtil.equals(this.serverTime, other.serverTime));
    }
    
    @Override
    public void readFrom(JceInputStream inputStream)
    {
        // Every read here is marked required. The current int value is passed as the argument to
        // each int read.
        setVerifyId(inputStream.read(this.verifyId, 0, true));
        setCommand(inputStream.read(this.command, 1, true));
        if (cache_vParameter == null)
        {
            cache_vParameter = new byte[1];
            cache_vParameter[0] = 0;
        }
        setParameter(inputStream.read(cache_vParameter, 2, true));
        setServerTime(inputStream.read(this.serverTime, 3, true));
    }
    
    @Override
    public void writeTo(JceOutputStream outputStream)
    {
        // Every field is written unconditionally, so a null parameter is handed to the stream at
        // tag 2 as is.
        outputStream.write(this.verifyId, 0);
        outputStream.write(this.command, 1);
        outputStream.write(this.parameter, 2);
        outputStream.write(this.serverTime, 3);
    }
}
