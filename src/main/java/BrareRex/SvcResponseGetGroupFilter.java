/*
 * Carries the reply to a single group-filter query as a JCE struct with five tagged fields: uin
 * (0), reply code (1), result text (2), the group's uin (3) and a filter flag byte (4). readFrom
 * and writeTo walk the tags in the same order, and display and equals cover all five. groupUin and
 * filterFlag have setters but no getters, so callers read them through the public fields.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseGetGroupFilter extends JceStruct {
	public long uin = 0L;

	public byte replyCode = 0;

	public String result = "";

	public long groupUin = 0L;

	public byte filterFlag = 0;

	public SvcResponseGetGroupFilter() {
		setUin(this.uin);
		setReplyCode(this.replyCode);
		setResult(this.result);
		setGroupUin(this.groupUin);
		setFilterFlag(this.filterFlag);
	}

	public SvcResponseGetGroupFilter(long uin, byte replyCode, String result, long groupUin, byte filterFlag) {
		setUin(uin);
		setReplyCode(replyCode);
		setResult(result);
		setGroupUin(groupUin);
		setFilterFlag(filterFlag);
	}

	public String className() {
		return "BrareRex.SvcResponseGetGroupFilter";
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

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setFilterFlag(byte filterFlag) {
		this.filterFlag = filterFlag;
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
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.filterFlag, "filterFlag");
	}

	/**
	 * Compares all five fields with JceUtil in tag order and stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		SvcResponseGetGroupFilter t = (SvcResponseGetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.replyCode, t.replyCode)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.filterFlag, t.filterFlag);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setReplyCode(_is.read(this.replyCode, 1, false));
		setResult(_is.readString(2, false));
		// Tags 3 and 4 are optional on read. With either one missing, the field keeps its value,
		// for example 0 on an object built by the no-arg constructor.
		setGroupUin(_is.read(this.groupUin, 3, false));
		setFilterFlag(_is.read(this.filterFlag, 4, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.replyCode, 1);
		if (this.result != null) {
			_os.write(this.result, 2);
		}
		// groupUin and filterFlag are primitives and are always written, even when 0, unlike
		// result, which is omitted when null.
		_os.write(this.groupUin, 3);
		_os.write(this.filterFlag, 4);
	}
}
