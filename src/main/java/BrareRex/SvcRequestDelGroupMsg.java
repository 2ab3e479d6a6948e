/*
 * Holds three long fields, selfUin, groupUin and maxSeq, and serializes them through the JCE
 * tagged binary form under tags 0, 1 and 2. All three are primitives, so writeTo always emits
 * every tag, and readFrom reads them back in the same order.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestDelGroupMsg extends JceStruct {
	public long selfUin = 0L;

	public long groupUin = 0L;

	public long maxSeq = 0L;

	/**
	 * Routes the zero initializers through the setters, so a new instance encodes as three zeros.
	 */
	public SvcRequestDelGroupMsg() {
		setSelfUin(this.selfUin);
		setGroupUin(this.groupUin);
		setMaxSeq(this.maxSeq);
	}

	public SvcRequestDelGroupMsg(long selfUin, long groupUin, long maxSeq) {
		setSelfUin(selfUin);
		setGroupUin(groupUin);
		setMaxSeq(maxSeq);
	}

	public String className() {
		return "BrareRex.SvcRequestDelGroupMsg";
	}

	public void setSelfUin(long selfUin) {
		this.selfUin = selfUin;
	}

	public long getSelfUin() {
		return this.selfUin;
	}

	public void setGroupUin(long groupUin) {
		this.groupUin = groupUin;
	}

	public void setMaxSeq(long maxSeq) {
		this.maxSeq = maxSeq;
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
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.groupUin, "groupUin");
		_ds.display(this.maxSeq, "maxSeq");
	}

	public boolean equals(Object o) {
		SvcRequestDelGroupMsg t = (SvcRequestDelGroupMsg) o;
		return JceUtil.equals(this.selfUin, t.selfUin)
				&& JceUtil.equals(this.groupUin, t.groupUin)
				&& JceUtil.equals(this.maxSeq, t.maxSeq);
	}

	/**
	 * Reads are optional with the present values as fallbacks, so a stream carrying only tags 0
	 * and 1 leaves maxSeq at its prior value, 0 on a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		setSelfUin(_is.read(this.selfUin, 0, false));
		setGroupUin(_is.read(this.groupUin, 1, false));
		setMaxSeq(_is.read(this.maxSeq, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.groupUin, 1);
		_os.write(this.maxSeq, 2);
	}
}
