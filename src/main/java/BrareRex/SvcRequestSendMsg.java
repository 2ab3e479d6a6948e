/*
 * Models an outgoing message request as a JCE struct with five fields written in tag order: cmd 0,
 * keyType 1, message 2, bodyType 3, toUin 4. readFrom decodes the same tags through the setters.
 * It treats the first four as required and toUin as optional, so a record without tag 4 still
 * decodes. The static cache_vMsg array is shared across instances and only steers the byte-array
 * read.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendMsg extends JceStruct
{
	public byte cmd = (byte)0;

	public byte keyType = (byte)0;

	public byte[] message = null;

	public byte bodyType = (byte)0;

	/**
	 * Optional on the wire; reading a record without tag 4 leaves whatever value this field
	 * already held.
	 */
	public long toUin = 0L;

	public SvcRequestSendMsg()
	{
		setCmd(this.cmd);
		setKeyType(this.keyType);
		setMessage(this.message);
		setBodyType(this.bodyType);
		setToUin(this.toUin);
	}

	public SvcRequestSendMsg(byte cmd, byte keyType, byte[] message, byte bodyType, long toUin)
	{
		setCmd(cmd);
		setKeyType(keyType);
		setMessage(message);
		setBodyType(bodyType);
		setToUin(toUin);
	}

	public String className()
	{
		return "BrareRex.BrareRex.SvcRequestSendMsg";
	}

	public void setCmd(byte cmd)
	{
		this.cmd = cmd;
	}

	public void setToUin(long toUin)
	{
		this.toUin = toUin;
	}

	public void setMessage(byte[] message)
	{
		this.message = message;
	}

	public byte getCmd()
	{
		return this.cmd;
	}

	public void setKeyType(byte keyType)
	{
		this.keyType = keyType;
	}

	public byte getKeyType()
	{
		return this.keyType;
	}

	public void setBodyType(byte bodyType)
	{
		this.bodyType = bodyType;
	}

	public byte[] getMessage()
	{
		return this.message;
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

	@Override
	public void display(StringBuilder paramStringBuilder, int paramInt)
	{
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
		localJceDisplayer.display(this.cmd, "cCmd");
		localJceDisplayer.display(this.keyType, "cKeyType");
		localJceDisplayer.display(this.message, "vMsg");
		localJceDisplayer.display(this.bodyType, "cBodyType");
		localJceDisplayer.display(this.toUin, "uToUin");
	}

	public byte getBodyType()
	{
		return this.bodyType;
	}

	/**
	 * Two requests match only when all five fields compare equal through JceUtil, checked in tag
	 * order and stopping at the first difference.
	 */
	@Override
	public boolean equals(Object p)
	{
		SvcRequestSendMsg localSvcRequestSendMsg = (SvcRequestSendMsg)p;
		return (JceUtil.equals(this.cmd, localSvcRequestSendMsg.cmd)) && (JceUtil.equals(this.keyType, localSvcRequestSendMsg.keyType)) && (JceUtil.equals(this.message, localSvcRequestSendMsg.message)) && (JceUtil.equals(this.bodyType, localSvcRequestSendMsg.bodyType)) && (JceUtil.equals(this.toUin, localSvcRequestSendMsg.toUin));
	}

	public long getToUin()
	{
		return this.toUin;
	}

	@Override
	public void readFrom(JceInputStream paramJceInputStream)
	{
		// Each read passes the field's current value as the default for its tag; a required read
		// fails the whole decode when its tag is absent.
		setCmd(paramJceInputStream.read(this.cmd, 0, true));
		setKeyType(paramJceInputStream.read(this.keyType, 1, true));
		if (cache_vMsg == null)
		{
			cache_vMsg = new byte[1];
			((byte[])cache_vMsg)[0] = 0;
		}
		byte[] arrayOfByte = cache_vMsg;
		setMessage((byte[])paramJceInputStream.read(arrayOfByte, 2, true));
		setBodyType(paramJceInputStream.read(this.bodyType, 3, true));
		// Passing false lets a record that ends after tag 3 decode while keeping toUin as it was,
		// for example 0 on a fresh instance.
		setToUin(paramJceInputStream.read(this.toUin, 4, false));
	}

	@Override
	public void writeTo(JceOutputStream paramJceOutputStream)
	{
		// Tags must match readFrom exactly; renumbering any field breaks decoding of data produced
		// by the other side.
		paramJceOutputStream.write(this.cmd, 0);
		paramJceOutputStream.write(this.keyType, 1);
		paramJceOutputStream.write(this.message, 2);
		paramJceOutputStream.write(this.bodyType, 3);
		paramJceOutputStream.write(this.toUin, 4);
	}

	static byte[] cache_vMsg;
}
