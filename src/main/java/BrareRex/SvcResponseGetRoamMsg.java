/*
 * Carries a roam message reply as a JCE struct with uin (tag 0), reply code (1), result text (2),
 * the peer's uin (3) and a list of MsgRecord entries (4). readFrom and writeTo use the same tags,
 * with each tag read as optional and each null reference skipped on write. A static one-element
 * MsgRecord list, created on the first read and shared across instances, gives the stream the
 * list's element type.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcResponseGetRoamMsg extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public long peerUin = 0L;

	public ArrayList msgList = null;

	public SvcResponseGetRoamMsg() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setPeerUin(this.peerUin);
		setMsgList(this.msgList);
	}

	public SvcResponseGetRoamMsg(long uin, byte replyCode, String result, long peerUin, ArrayList msgList) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setPeerUin(peerUin);
		setMsgList(msgList);
	}

	public String className() {
		return "BrareRex.SvcResponseGetRoamMsg";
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

	public void setPeerUin(long peerUin) {
		this.peerUin = peerUin;
	}

	public long getPeerUin() {
		return this.peerUin;
	}

	public void setMsgList(ArrayList msgList) {
		this.msgList = msgList;
	}

	/**
	 * Returns the stored reference itself, so changes made through it show up in this struct and
	 * in what writeTo later emits.
	 */
	public ArrayList getMsgList() {
		return this.msgList;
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
		_ds.display(this.peerUin, "peerUin");
		_ds.display(this.msgList, "msgList");
	}

	public boolean equals(Object o) {
		SvcResponseGetRoamMsg t = (SvcResponseGetRoamMsg) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.peerUin, t.peerUin)
				&& JceUtil.equals(this.msgList, t.msgList);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
		// peerUin is read with its current value as the fallback, so a missing tag 3 keeps the
		// earlier value, which is 0 on a new object.
		setPeerUin(_is.read(this.peerUin, 3, false));
		if (cache_msgList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new MsgRecord());
			cache_msgList = tmp1;
		}
		setMsgList((ArrayList) _is.read(cache_msgList, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		// peerUin is a primitive and is always written at tag 3, between the optional result
		// string and the optional list.
		_os.write(this.peerUin, 3);
		if (this.msgList != null) {
			_os.write(this.msgList, 4);
		}
	}

	static ArrayList cache_msgList;
}
