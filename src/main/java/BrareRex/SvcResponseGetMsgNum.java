/*
 * Carries a message-count reply as a JCE struct. Its fields are uin (tag 0), reply code (1),
 * result text (2), a list of SvcGetMsgNumInfo entries (3) and a continue flag byte (4). readFrom
 * and writeTo agree on these tags. The list's element type comes from a static sample list that is
 * built on the first readFrom and shared across instances. continueFlag has only a setter, so
 * readers use the public field.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcResponseGetMsgNum extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public ArrayList msgNumInfos = null;

	public byte continueFlag = 0;

	public SvcResponseGetMsgNum() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setMsgNumInfos(this.msgNumInfos);
		setContinueFlag(this.continueFlag);
	}

	/**
	 * Stores the arguments as given, so a null result or list is kept and later left out by
	 * writeTo.
	 */
	public SvcResponseGetMsgNum(long uin, byte replyCode, String result, ArrayList msgNumInfos, byte continueFlag) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setMsgNumInfos(msgNumInfos);
		setContinueFlag(continueFlag);
	}

	public String className() {
		return "BrareRex.SvcResponseGetMsgNum";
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

	public void setMsgNumInfos(ArrayList msgNumInfos) {
		this.msgNumInfos = msgNumInfos;
	}

	public void setContinueFlag(byte continueFlag) {
		this.continueFlag = continueFlag;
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
		_ds.display(this.msgNumInfos, "msgNumInfos");
		_ds.display(this.continueFlag, "continueFlag");
	}

	public boolean equals(Object o) {
		SvcResponseGetMsgNum t = (SvcResponseGetMsgNum) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.msgNumInfos, t.msgNumInfos)
				&& JceUtil.equals(this.continueFlag, t.continueFlag);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
		if (cache_msgNumInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SvcGetMsgNumInfo());
			cache_msgNumInfos = tmp1;
		}
		setMsgNumInfos((ArrayList) _is.read(cache_msgNumInfos, 3, false));
		// The flag is read after the list, in the same ascending tag order that writeTo uses. An
		// absent tag 4 leaves continueFlag at its current value.
		setContinueFlag(_is.read(this.continueFlag, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		// Only the list is guarded. The trailing flag at tag 4 is written even when the list is
		// null or the flag is 0.
		if (this.msgNumInfos != null) {
			_os.write(this.msgNumInfos, 3);
		}
		_os.write(this.continueFlag, 4);
	}

	static ArrayList cache_msgNumInfos;
}
