/*
 * Reply record holding two account numbers, a check-result byte and a result code, carried in the
 * JCE tagged binary format. writeTo emits the four fields under tags 0 to 3, and readFrom reads
 * them back through the setters. equals compares all four fields, and display prints each one with
 * its name.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckFriendResp extends JceStruct {
	public long uin = 0L;

	public long checkUin = 0L;

	public byte checkResult = 0;

	public int result = 0;

	public CheckFriendResp() {
		setUin(this.uin);
		setCheckUin(this.checkUin);
		setCheckResult(this.checkResult);
		setResult(this.result);
	}

	public CheckFriendResp(long uin, long checkUin, byte checkResult, int result) {
		setUin(uin);
		setCheckUin(checkUin);
		setCheckResult(checkResult);
		setResult(result);
	}

	public String className() {
		return "friendlist.CheckFriendResp";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setCheckUin(long checkUin) {
		this.checkUin = checkUin;
	}

	public void setCheckResult(byte checkResult) {
		this.checkResult = checkResult;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Shallow copy via Object.clone, complete for these primitive fields. Null is returned only if
	 * cloning is refused and assertions are disabled.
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
		_ds.display(this.uin, "uin");
		_ds.display(this.checkUin, "checkUin");
		_ds.display(this.checkResult, "checkResult");
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		CheckFriendResp t = (CheckFriendResp) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.checkUin, t.checkUin)
				&& JceUtil.equals(this.checkResult, t.checkResult)
				&& JceUtil.equals(this.result, t.result);
	}

	/**
	 * Each optional read falls back to the field's current value, so a missing tag 2 leaves
	 * checkResult as it was.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setCheckUin(_is.read(this.checkUin, 1, false));
		setCheckResult(_is.read(this.checkResult, 2, false));
		setResult(_is.read(this.result, 3, false));
	}

	/**
	 * The tag order must match readFrom; a mismatch would move values between fields on the
	 * reading side.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.checkUin, 1);
		_os.write(this.checkResult, 2);
		_os.write(this.result, 3);
	}
}
