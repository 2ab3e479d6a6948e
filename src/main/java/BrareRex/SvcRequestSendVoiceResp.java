/*
 * Carries a voice send response as a JCE struct: two account numbers, a channel byte and an opaque
 * byte body. writeTo encodes tags 0 to 3 in field order and writes the body only when it is
 * non-null, and readFrom decodes the same tags in the same order. The body read uses a lazily
 * created static one-byte array as its prototype.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendVoiceResp extends JceStruct {
	public long selfUin = 0L;

	public long peerUin = 0L;

	public byte channel = 0;

	public byte[] msgBody = null;

	public SvcRequestSendVoiceResp() {
		setSelfUin(this.selfUin);
		setPeerUin(this.peerUin);
		setChannel(this.channel);
		setMsgBody(this.msgBody);
	}

	public SvcRequestSendVoiceResp(long selfUin, long peerUin, byte channel, byte[] msgBody) {
		setSelfUin(selfUin);
		setPeerUin(peerUin);
		setChannel(channel);
		setMsgBody(msgBody);
	}

	public String className() {
		return "BrareRex.SvcRequestSendVoiceResp";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setPeerUin(long peerUin) {
		this.peerUin = peerUin;
	}

	public long getPeerUin() {
		return this.peerUin;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public byte getChannel() {
		return this.channel;
	}

	public void setMsgBody(byte[] msgBody) {
		this.msgBody = msgBody;
	}

	public byte[] getMsgBody() {
		return this.msgBody;
	}

	/**
	 * Returns whatever super.clone produces; CloneNotSupportedException leads to null when
	 * assertions are off.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.peerUin, "peerUin");
		_ds.display(this.channel, "channel");
		_ds.display(this.msgBody, "msgBody");
	}

	public boolean equals(Object o) {
		SvcRequestSendVoiceResp t = (SvcRequestSendVoiceResp) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.peerUin, t.peerUin)
				&& JceUtil.equals(this.channel, t.channel)
				&& JceUtil.equals(this.msgBody, t.msgBody);
	}

	/**
	 * The three primitive reads are optional and fall back to the fields' current values, so a
	 * missing channel tag leaves channel unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setPeerUin(_is.read(this.peerUin, 1, false));
		setChannel(_is.read(this.channel, 2, false));
		// The shared prototype is made once, on the first decode by any instance, and is reused
		// after that.
		if (cache_msgBody == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgBody = tmp1;
		}
		setMsgBody((byte[]) _is.read(cache_msgBody, 3, false));
	}

	/**
	 * Worked example: a default instance writes tags 0, 1 and 2, all with value 0, and omits tag 3
	 * because msgBody is null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.peerUin, 1);
		_os.write(this.channel, 2);
		if (this.msgBody != null) {
			_os.write(this.msgBody, 3);
		}
	}

	static byte[] cache_msgBody;
}
