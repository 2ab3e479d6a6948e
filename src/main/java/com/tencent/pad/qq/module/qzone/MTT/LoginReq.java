/*
 * Models a login request as a JCE struct of ten fields, each bound to a fixed wire tag from 0 to
 * 9. readFrom decodes the tags in ascending order and writeTo encodes them in that same order, so
 * the two methods must change together. The tag numbers form the contract with any peer that
 * decodes this struct. The static cache_ fields are decode templates, built lazily and shared by
 * all instances. display, equals and clone go through the JceDisplayer, JceUtil and superclass
 * helpers.
 */
package com.tencent.pad.qq.module.qzone.MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LoginReq extends JceStruct
{
    /**
     * Each template is created on the first readFrom and then reused by every instance. It is
     * handed to the read call to select the decoded type, and only the value that call returns is
     * stored.
     */
    static UserBase cache_stUB = null;
    static byte cache_sOrigGUID[] = null;
    static byte cache_vCrypt[] = null;
    static int cache_eRelayProtoVer = 0;
    static byte cache_sMark[] = null;
    static byte cache_vCharSet[] = null;
    public UserBase userBase = null;
    public byte origGuid[] = null;
    public byte crypt[] = null;
    public int width = 0;
    public int height = 0;
    public String channel = "";
    public int relayProtoVer = 0;
    public byte mark[] = null;
    public int verifyId = 0;
    public byte charSet[] = null;
    
    /**
     * Passes each field's own initial value through its setter. A new request therefore has
     * userBase, origGuid, crypt, mark and charSet null, channel empty, and every int 0.
     */
    public LoginReq()
    {
        setUserBase(this.userBase);
        setOrigGuid(this.origGuid);
        setCrypt(this.crypt);
        setWidth(this.width);
        setHeight(this.height);
        setChannel(this.channel);
        setRelayProtoVer(this.relayProtoVer);
        setMark(this.mark);
        setVerifyId(this.verifyId);
        setCharSet(this.charSet);
    }
    
    /**
     * The setters only assign, so arrays are kept by reference, not copied. A null channel, mark
     * or charSet is later left out by writeTo.
     */
    public LoginReq(UserBase userBase, byte[] origGuid, byte[] crypt, int width, int height, String channel, int relayProtoVer, byte[] mark, int verifyId, byte[] charSet)
    {
        setUserBase(userBase);
        setOrigGuid(origGuid);
        setCrypt(crypt);
        setWidth(width);
        setHeight(height);
        setChannel(channel);
        setRelayProtoVer(relayProtoVer);
        setMark(mark);
        setVerifyId(verifyId);
        setCharSet(charSet);
    }
    
    public String className()
    {
        return "MTT.LoginReq";
    }

    public void setUserBase(UserBase useBase)
    {
        this.userBase = useBase;
    }

    public UserBase getUserBase()
    {
        return this.userBase;
    }

    public void setOrigGuid(byte[] origGuid)
    {
        this.origGuid = origGuid;
    }

    public byte[] getOrigGuid()
    {
        return this.origGuid;
    }

    public void setCrypt(byte[] crypt)
    {
        this.crypt = crypt;
    }

    public byte[] getCrypt()
    {
        return this.crypt;
    }

    public void setWidth(int nWidth)
    {
        this.width = nWidth;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setHeight(int nHeight)
    {
        this.height = nHeight;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public String getChannel()
    {
        return this.channel;
    }

    public void setRelayProtoVer(int relayProtoVer)
    {
        this.relayProtoVer = relayProtoVer;
    }

    public int getRelayProtoVer()
    {
        return this.relayProtoVer;
    }

    public void setMark(byte mark[])
    {
        this.mark = mark;
    }

    public byte[] getMark()
    {
        return this.mark;
    }

    public void setVerifyId(int verifyId)
    {
        this.verifyId = verifyId;
    }

    public int getVerifyId()
    {
        return this.verifyId;
    }

    public void setCharSet(byte charSet[])
    {
        this.charSet = charSet;
    }

    public byte[] getCharSet()
    {
        return this.charSet;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    	// The labels use the schema-style names (stUB, sOrigGUID, iWidth and so on) rather than
    	// the Java field names, matching the cache_ field suffixes.
    	JceDisplayer jd=new JceDisplayer(sb, level);
        jd.display(this.userBase, "stUB");
        jd.display(this.origGuid, "sOrigGUID");
        jd.display(this.crypt, "vCrypt");
        jd.display(this.width, "iWidth");
        jd.display(this.height, "iHeight");
        jd.display(this.channel, "sChannel");
        jd.display(this.relayProtoVer, "eRelayProtoVer");
        jd.display(this.mark, "sMark");
        jd.display(this.verifyId, "iVerifyId");
        jd.display(this.charSet, "vCharSet");
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // The catch only asserts, so with assertions disabled a CloneNotSupportedException
            // makes this method return null.
            o = (LoginReq) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Compares all ten fields pairwise with JceUtil.equals and stops at the first mismatch.
        LoginReq other = (LoginReq)obj;
        return (JceUtil.equals(this.userBase, other.userBase)) && (JceUtil.equals(this.origGuid, other.origGuid)) && (JceUtil.equals(this.crypt, other.crypt)) && (JceUtil.equals(this.width, other.width)) && (JceUtil.equals(this.height, other.height)) && (JceUtil.equals(this.channel, other.channel)) && (JceUtil.equals(this.relayProtoVer, other.relayProtoVer)) && (JceUtil.equals(this.mark, other.mark)) && (JceUtil.equals(this.verifyId, other.verifyId)) && (JceUtil.equals(this.charSet, other.charSet));
    }

    @Override
	public void readFrom(JceInputStream inputStream) {
		// userBase at tag 0 is required. The empty UserBase only tells the read which struct type
		// to build.
		if(cache_stUB == null) {
			cache_stUB = new UserBase();
		}
		setUserBase((UserBase)inputStream.read(cache_stUB, 0, true));
		if(cache_sOrigGUID == null)
		{
			// The one-byte array is never stored. The field receives the array that the read
			// returns.
			cache_sOrigGUID = new byte[1];
			cache_sOrigGUID[0] = 0;
		}
		setOrigGuid(inputStream.read(cache_sOrigGUID, 1, true));
		if(cache_vCrypt == null)
		{
			cache_vCrypt = new byte[1];
			cache_vCrypt[0] = 0;
		}
		setCrypt(inputStream.read(cache_vCrypt, 2, true));
		// width, height and relayProtoVer (tags 3, 4 and 6) are required. The current field value
		// is passed as the int argument of each read.
		setWidth(inputStream.read(width, 3, true));
		setHeight(inputStream.read(height, 4, true));
		// Tags 5, 7, 8 and 9 are read as optional. Among them, channel, mark and charSet are the
		// fields that writeTo skips when they are null.
		setChannel(inputStream.readString(5, false));
		setRelayProtoVer(inputStream.read(relayProtoVer, 6, true));
		if(cache_sMark == null)
		{
			cache_sMark = new byte[1];
			cache_sMark[0] = 0;
		}
		setMark(inputStream.read(cache_sMark, 7, false));
		setVerifyId(inputStream.read(verifyId, 8, false));
		if(cache_vCharSet == null)
		{
			cache_vCharSet = new byte[1];
			cache_vCharSet[0] = 0;
		}
		setCharSet(inputStream.read(cache_vCharSet, 9, false));
	}

	@Override
	public void writeTo(JceOutputStream outputStream) {
		outputStream.write(this.userBase, 0);
		outputStream.write(this.origGuid, 1);
		outputStream.write(this.crypt, 2);
		outputStream.write(this.width, 3);
		outputStream.write(this.height, 4);
		// Optional String and array fields are written only when non-null. Every other field,
		// including all the ints, is written unconditionally.
		if (this.channel != null) {
			outputStream.write(this.channel, 5);
		}
		outputStream.write(this.relayProtoVer, 6);
		if (this.mark != null) {
			outputStream.write(this.mark, 7);
		}
		outputStream.write(this.verifyId, 8);
		if (this.charSet != null) {
			outputStream.write(this.charSet, 9);
		}
	}
}
