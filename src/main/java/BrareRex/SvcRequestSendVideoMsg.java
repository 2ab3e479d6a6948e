/*
 * Carries a video message request as a JCE struct: two account numbers, an int send time, a verify
 * type byte and an opaque byte body. writeTo encodes tags 0 to 4 in field order and skips the body
 * when it is null, and readFrom decodes the same tags. A lazily built static one-byte array is
 * passed to the stream as the prototype for the body.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestSendVideoMsg extends JceStruct {
	public long selfUin = 0L;

	public long peerUin = 0L;

	public int sendTime = 0;

	public byte verifyType = 0;

	/**
	 * Null by default, so a freshly built request encodes only tags 0 to 3 until a body is set.
	 */
	public byte[] msgBody = null;

	public SvcRequestSendVideoMsg() {
		setSelfUin(this.selfUin);
		setPeerUin(this.peerUin);
		setSendTime(this.sendTime);
		setVerifyType(this.verifyType);
		setMsgBody(this.msgBody);
	}

	public SvcRequestSendVideoMsg(long selfUin, long peerUin, int sendTime, byte verifyType, byte[] msgBody) {
		setSelfUin(selfUin);
		setPeerUin(peerUin);
		setSendTime(sendTime);
		setVerifyType(verifyType);
		setMsgBody(msgBody);
	}

	public String className() {
		return "BrareRex.SvcRequestSendVideoMsg";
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

	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	public int getSendTime() {
		return this.sendTime;
	}

	public void setVerifyType(byte verifyType) {
		this.verifyType = verifyType;
	}

	public byte getVerifyType() {
		return this.verifyType;
	}

	public void setMsgBody(byte[] msgBody) {
		this.msgBody = msgBody;
	}

	public byte[] getMsgBody() {
		return this.msgBody;
	}

	/**
	 * Returns whatever super.clone produces, or null if CloneNotSupportedException is thrown with
	 * assertions disabled.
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
		_ds.display(this.sendTime, "sendTime");
		_ds.display(this.verifyType, "verifyType");
		_ds.display(this.msgBody, "msgBody");
	}

	public boolean equals(Object o) {
		SvcRequestSendVideoMsg t = (SvcRequestSendVideoMsg) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.peerUin, t.peerUin)
				&& JceUtil.equals(this.sendTime, t.sendTime)
				&& JceUtil.equals(this.verifyType, t.verifyType)
				&& JceUtil.equals(this.msgBody, t.msgBody);
	}

	/**
	 * The primitive reads are optional and keep the current field value when their tag is missing.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setPeerUin(_is.read(this.peerUin, 1, false));
		setSendTime(_is.read(this.sendTime, 2, false));
		setVerifyType(_is.read(this.verifyType, 3, false));
		// Built once on the first decode by any instance; after that the same array is passed for
		// every read of tag 4.
		if (cache_msgBody == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgBody = tmp1;
		}
		setMsgBody((byte[]) _is.read(cache_msgBody, 4, false));
	}

	/**
	 * Worked example: with msgBody set to a 3-byte array, tags 0 to 4 are written; with msgBody
	 * null, tag 4 is skipped and a decoder sees only tags 0 to 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.peerUin, 1);
		_os.write(this.sendTime, 2);
		_os.write(this.verifyType, 3);
		if (this.msgBody != null) {
			_os.write(this.msgBody, 4);
		}
	}

	/**
	 * Static prototype shared by all instances and passed only to the tag 4 read; writeTo never
	 * emits it.
	 */
	static byte[] cache_msgBody;
}
