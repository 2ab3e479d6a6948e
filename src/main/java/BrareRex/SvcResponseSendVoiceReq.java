/*
 * Holds a voice-send reply as a JCE struct: a uin, a one-byte reply code, a result string, a
 * channel byte and a raw message payload. readFrom and writeTo use tags 0 to 4 in the same order,
 * and display and equals walk all five fields. A static one-element byte array, created on the
 * first readFrom, is shared by all instances as the type prototype for the payload tag.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseSendVoiceReq extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public byte channel = 0;

	public byte[] msgData = null;

	/**
	 * The defaults go through the setters, so a new instance has zero numbers, an empty result and
	 * a null payload.
	 */
	public SvcResponseSendVoiceReq() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setChannel(this.channel);
		setMsgData(this.msgData);
	}

	public SvcResponseSendVoiceReq(long uin, byte replyCode, String result, byte channel, byte[] msgData) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setChannel(channel);
		setMsgData(msgData);
	}

	public String className() {
		return "BrareRex.SvcResponseSendVoiceReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setReplyCode(byte replyCode) {
		this.replyCode = replyCode;
	}

	public byte getReplyCode() {
		return this.replyCode;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return this.result;
	}

	public void setChannel(byte channel) {
		this.channel = channel;
	}

	public byte getChannel() {
		return this.channel;
	}

	public void setMsgData(byte[] msgData) {
		this.msgData = msgData;
	}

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
		_ds.display(this.uin, "uin");
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.result, "result");
		_ds.display(this.channel, "channel");
		_ds.display(this.msgData, "msgData");
	}

	public boolean equals(Object o) {
		SvcResponseSendVoiceReq t = (SvcResponseSendVoiceReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.channel, t.channel)
				&& JceUtil.equals(this.msgData, t.msgData);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		// Unlike the numeric fields, this string read gets no fallback from the current value, so
		// result takes whatever readString returns for tag 2.
		setResult(_is.readString(2, false));
		setChannel(_is.read(this.channel, 3, false));
		// The prototype only tells the stream that tag 4 holds a byte array; it is built once and
		// then reused by every later read.
		if (cache_msgData == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_msgData = tmp1;
		}
		setMsgData((byte[]) _is.read(cache_msgData, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		// Null reference fields are skipped rather than written, so a reader sees tags 2 and 4 as
		// absent; the primitive tags 0, 1 and 3 are always written.
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		_os.write(this.channel, 3);
		if (this.msgData != null) {
			_os.write(this.msgData, 4);
		}
	}

	/**
	 * Shared by every instance of the class and left null until the first readFrom.
	 */
	static byte[] cache_msgData;
}
