/*
 * Carries a key-type byte and a message byte array as a JCE struct, with keyType encoded at tag 0
 * and message at tag 1. writeTo and readFrom must use the same tags. Both fields are read as
 * required, so the input stream rejects a record that lacks either tag. display prints the same
 * two fields under their wire labels.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendGroupTmpMsg extends JceStruct
{
	public byte keyType = (byte)0;
	
	public byte[] message = null;
	
	/**
	 * Passes the declared defaults, 0 and null, through the setters so both constructors assign
	 * fields the same way.
	 */
	public SvcRequestSendGroupTmpMsg()
	{
		setKeyType(this.keyType);
		setMessage(this.message);
	}
	
	public SvcRequestSendGroupTmpMsg(byte keyType, byte[] message)
	{
		setKeyType(keyType);
		setMessage(message);
	}
	
	public String className()
	{
		return "BrareRex.SvcRequestSendGroupTmpMsg";
	}
	
	public void setKeyType(byte keyType)
	{
		this.keyType = keyType;
	}
	
	public void setMessage(byte[] message)
	{
		this.message = message;
	}
	
	public byte getKeyType()
	{
		return this.keyType;
	}
	
	public byte[] getMessage()
	{
		return this.message;
	}
	
	@Override
	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert (false);
		}
		
		return obj;
	}
	
	@Override
	public void display(StringBuilder paramStringBuilder, int paramInt)
	{
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
		localJceDisplayer.display(this.keyType, "cKeyType");
		localJceDisplayer.display(this.message, "vMsg");
	}
	
	@Override
	public boolean equals(Object p)
	{
		SvcRequestSendGroupTmpMsg svcRequestSendGroupTmpMsg = (SvcRequestSendGroupTmpMsg)p;
		return (JceUtil.equals(this.keyType, svcRequestSendGroupTmpMsg.keyType)) && (JceUtil.equals(this.message, svcRequestSendGroupTmpMsg.message));
	}
	
	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// Tag numbers here must match writeTo; the current keyType is passed only to select the
		// byte overload and serve as its default.
		setKeyType(paramJceInputStream.read(this.keyType, 0, true));
		// The one-element static array only selects the byte-array read overload; it is built once
		// and shared by every instance.
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			((byte[])cache_vMsg)[0] = 0;
		}
		byte[] arrayOfByte = cache_vMsg;
		setMessage((byte[])paramJceInputStream.read(arrayOfByte, 1, true));
	}
	
	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.keyType, 0);
		paramJceOutputStream.write(this.message, 1);
	}
	
	static byte[] cache_vMsg;
}
