/*
 * Holds a sender id, a receiver id and a message body as a JCE struct tagged 0, 1 and 2. Both ids
 * are required when decoding, but the message is optional. writeTo omits tag 2 when message is
 * null, and readFrom reads that tag with the required flag off. As a result, a struct with no body
 * round-trips without failure.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendMsgWithoutSig extends JceStruct
{
	public long fromUin = 0L;
	
	public long toUin = 0L;

	/**
	 * Null is allowed and means tag 2 is left out of the encoded form.
	 */
	public byte[] message = null;
	
	public SvcRequestSendMsgWithoutSig()
	{
		setFromUin(this.fromUin);
		setToUin(this.toUin);
		setMessage(this.message);
	}
	
	public SvcRequestSendMsgWithoutSig(long fromUin, long toUin, byte[] message)
	{
		setFromUin(fromUin);
		setToUin(toUin);
		setMessage(message);
	}
	
	public String className()
	{
		return "BrareRex.SvcRequestSendMsgWithoutSig";
	}
	
	public void setFromUin(long fromUin)
	{
		this.fromUin = fromUin;
	}
	
	public void setMessage(byte[] message)
	{
		this.message = message;
	}
	
	public long getFromUin()
	{
		return this.fromUin;
	}
	
	public void setToUin(long toUin)
	{
		this.toUin = toUin;
	}
	
	public long getToUin()
	{
		return this.toUin;
	}
	
	@Override
	public Object clone()
	{
		Object localObject = null;
		try
		{
			localObject = super.clone();
		}
		catch (CloneNotSupportedException localCloneNotSupportedException)
		{
			assert (false);
		}
		return localObject;
	}

	public byte[] getMessage()
	{
		return this.message;
	}
	
	@Override
	public void display(StringBuilder paramStringBuilder, int paramInt)
	{
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
		localJceDisplayer.display(this.fromUin, "lFromUin");
		localJceDisplayer.display(this.toUin, "lToUin");
		localJceDisplayer.display(this.message, "vMsg");
	}
	
	@Override
	public boolean equals(Object p)
	{
		SvcRequestSendMsgWithoutSig localSvcRequestSendMsgWithoutSig = (SvcRequestSendMsgWithoutSig)p;
		return (JceUtil.equals(this.fromUin, localSvcRequestSendMsgWithoutSig.fromUin)) && (JceUtil.equals(this.toUin, localSvcRequestSendMsgWithoutSig.toUin)) && (JceUtil.equals(this.message, localSvcRequestSendMsgWithoutSig.message));
	}
	
	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		setFromUin(paramJceInputStream.read(this.fromUin, 0, true));
		setToUin(paramJceInputStream.read(this.toUin, 1, true));
		// The static one-byte array is created on the first decode and reused afterwards; it
		// serves only to select the byte-array overload of read.
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			((byte[])cache_vMsg)[0] = 0;
		}
		byte[] arrayOfByte = cache_vMsg;
		setMessage((byte[])paramJceInputStream.read(arrayOfByte, 2, false));
	}
	
	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		paramJceOutputStream.write(this.fromUin, 0);
		paramJceOutputStream.write(this.toUin, 1);
		// Skipping null keeps writeTo in line with the optional read above, so a request with an
		// empty body encodes as just tags 0 and 1.
		if (this.message != null)
		{
			paramJceOutputStream.write(this.message, 2);
		}
	}
	
	static byte[] cache_vMsg;
}
