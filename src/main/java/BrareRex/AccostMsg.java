/*
 * Holds one sender uin at tag 0, with a setter and getter, a class name string, clone, equality on
 * the uin, and JCE read and write.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AccostMsg extends JceStruct {
	public long fromUin = 0L;

	public AccostMsg() {
		setFromUin(this.fromUin);
	}

	public AccostMsg(long fromUin) {
		setFromUin(fromUin);
	}

	/**
	 * Returns the qualified name as a fixed string, so renaming the class or package requires
	 * updating it.
	 */
	public String className() {
		return "BrareRex.AccostMsg";
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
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
		_ds.display(this.fromUin, "fromUin");
	}

	/**
	 * Equality compares only fromUin, through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		AccostMsg t = (AccostMsg) o;
		return JceUtil.equals(this.fromUin, t.fromUin);
	}

	public void readFrom(JceInputStream _is) {
		// Decoding stores through setFromUin, so any logic added to the setter also runs on read.
		setFromUin(_is.read(this.fromUin, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.fromUin, 0);
	}
}
