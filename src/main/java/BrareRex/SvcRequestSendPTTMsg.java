/*
 * Describes a five-field JCE request encoded at tags 0 to 4 in declaration order: two uin values,
 * an int dateTime, a verifyType byte and a message body. readFrom marks every tag as required, so
 * a record lacking any one of them fails to decode instead of falling back to defaults. writeTo
 * emits the same tags in the same order, and display lists the fields under their wire labels. All
 * three must be kept in step when a field is added or renumbered.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendPTTMsg extends JceStruct
{
	public long uin = 0L;

	public long peerUin = 0L;

	/**
	 * Written at tag 2 between peerUin and verifyType; the tag number, not the declaration order,
	 * decides its position on the wire.
	 */
	public int dateTime = 0;

	public byte verifyType = (byte)0;

	public byte[] message = null;

	/**
	 * Runs the declared defaults through the setters, leaving every field at 0 or null until
	 * readFrom or the setters fill it.
	 */
	public SvcRequestSendPTTMsg()
	{
		setUin(this.uin);
		setPeerUin(this.peerUin);
		setDateTime(this.dateTime);
		setVerifyType(this.verifyType);
		setMessage(this.message);
	}

	public SvcRequestSendPTTMsg(long uin, long peerUin, int dateTime, byte verifyType, byte[] message)
	{
		setUin(uin);
		setPeerUin(peerUin);
		setDateTime(dateTime);
		setVerifyType(verifyType);
		setMessage(message);
	}

	public String className()
	{
		return "BrareRex.SvcRequestSendPTTMsg";
	}

	public void setVerifyType(byte verifyType)
	{
		this.verifyType = verifyType;
	}

	public void setDateTime(int dateTime)
	{
		this.dateTime = dateTime;
	}

	public void setUin(long uin)
	{
		this.uin = uin;
	}

	public void setMessage(byte[] message)
	{
		this.message = message;
	}

	public long getUin()
	{
		return this.uin;
	}

	public void setPeerUin(long peerUin)
	{
		this.peerUin = peerUin;
	}

	public long getPeerUin()
	{
		return this.peerUin;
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

	public int getDateTime()
	{
		return this.dateTime;
	}

	@Override
	public void display(StringBuilder paramStringBuilder, int paramInt)
	{
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
		localJceDisplayer.display(this.uin, "lUin");
		localJceDisplayer.display(this.peerUin, "lPeerUin");
		localJceDisplayer.display(this.dateTime, "uDateTime");
		localJceDisplayer.display(this.verifyType, "cVerifyType");
		localJceDisplayer.display(this.message, "vMsg");
	}

	public byte getVerifyType()
	{
		return this.verifyType;
	}

	@Override
	public boolean equals(Object p)
	{
		SvcRequestSendPTTMsg localSvcRequestSendPTTMsg = (SvcRequestSendPTTMsg)p;
		return (JceUtil.equals(this.uin, localSvcRequestSendPTTMsg.uin)) && (JceUtil.equals(this.peerUin, localSvcRequestSendPTTMsg.peerUin)) && (JceUtil.equals(this.dateTime, localSvcRequestSendPTTMsg.dateTime)) && (JceUtil.equals(this.verifyType, localSvcRequestSendPTTMsg.verifyType)) && (JceUtil.equals(this.message, localSvcRequestSendPTTMsg.message));
	}

	public byte[] getMessage()
	{
		return this.message;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// Reads follow tags 0 to 4 in ascending order, and each passes the current value as the
		// type hint and default for its tag.
		setUin(paramJceInputStream.read(this.uin, 0, true));
		setPeerUin(paramJceInputStream.read(this.peerUin, 1, true));
		setDateTime(paramJceInputStream.read(this.dateTime, 2, true));
		setVerifyType(paramJceInputStream.read(this.verifyType, 3, true));
		// Lazily creates the shared one-byte array that steers the read to its byte-array
		// overload; it is created once per class, not once per decode.
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			((byte[])cache_vMsg)[0] = 0;
		}
		byte[] arrayOfByte = cache_vMsg;
		setMessage((byte[])paramJceInputStream.read(arrayOfByte, 4, true));
	}

	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// Writes tags in the same order readFrom expects them; these tag numbers are the contract
		// with the decoder.
		paramJceOutputStream.write(this.uin, 0);
		paramJceOutputStream.write(this.peerUin, 1);
		paramJceOutputStream.write(this.dateTime, 2);
		paramJceOutputStream.write(this.verifyType, 3);
		paramJceOutputStream.write(this.message, 4);
	}

	static byte[] cache_vMsg;
}
