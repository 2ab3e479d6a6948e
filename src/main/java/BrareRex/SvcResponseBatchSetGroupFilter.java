/*
 * Encodes the reply to a batch group-filter update as a JCE struct of two fields, a uin at tag 0
 * and an int result at tag 1. Both fields are primitives, so writeTo always emits both tags.
 * readFrom reads them back by the same tags and keeps the current value when a tag is missing.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcResponseBatchSetGroupFilter extends JceStruct {
	public long uin = 0L;

	public int result = 0;

	public SvcResponseBatchSetGroupFilter() {
		setUin(this.uin);
		setResult(this.result);
	}

	public SvcResponseBatchSetGroupFilter(long uin, int result) {
		setUin(uin);
		setResult(result);
	}

	public String className() {
		return "BrareRex.SvcResponseBatchSetGroupFilter";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Returns what super.clone() gives. If that throws CloneNotSupportedException, the method
	 * returns null when assertions are disabled.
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
		_ds.display(this.result, "result");
	}

	public boolean equals(Object o) {
		SvcResponseBatchSetGroupFilter t = (SvcResponseBatchSetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.result, t.result);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setResult(_is.read(this.result, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.result, 1);
	}
}
