/*
 * Represents the reply to a group message count request as a JCE struct. Its fields are uin (tag
 * 0), reply code (1), result text (2) and a list of SvcResponseGroupInfo entries (3). writeTo
 * emits the tags in order and skips null references, and readFrom reads them back with each tag
 * optional. The list's element type comes from a static one-element sample that is built on first
 * use and kept for the life of the class.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcResponseGetGroupMsgNum extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public ArrayList groupInfos = null;

	public SvcResponseGetGroupMsgNum() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setGroupInfos(this.groupInfos);
	}

	public SvcResponseGetGroupMsgNum(long uin, byte replyCode, String result, ArrayList groupInfos) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setGroupInfos(groupInfos);
	}

	public String className() {
		return "BrareRex.SvcResponseGetGroupMsgNum";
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

	public void setGroupInfos(ArrayList groupInfos) {
		this.groupInfos = groupInfos;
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
		_ds.display(this.groupInfos, "groupInfos");
	}

	public boolean equals(Object o) {
		SvcResponseGetGroupMsgNum t = (SvcResponseGetGroupMsgNum) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.groupInfos, t.groupInfos);
	}

	/**
	 * Reads tags 0 to 3 in order. Each numeric read returns the passed-in value when its tag is
	 * absent, so only present tags overwrite those fields.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
		// The sample element here is SvcResponseGroupInfo, unlike the GroupInfo sample in
		// SvcResponseBatchGetGroupOfflineMsgNum, so the two structs decode tag 3 into different
		// types.
		if (cache_groupInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new SvcResponseGroupInfo());
			cache_groupInfos = tmp1;
		}
		setGroupInfos((ArrayList) _is.read(cache_groupInfos, 3, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		if (this.groupInfos != null) {
			_os.write(this.groupInfos, 3);
		}
	}

	static ArrayList cache_groupInfos;
}
