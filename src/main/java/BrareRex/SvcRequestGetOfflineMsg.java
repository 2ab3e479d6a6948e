/*
 * Carries three longs, uin, fromUin and toUin, and serializes them through JCE under tags 0, 1 and
 * 2. Every field is a primitive, so writeTo always writes all three tags, and readFrom reads them
 * back in the same order.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetOfflineMsg extends JceStruct {
	public long uin = 0L;

	public long fromUin = 0L;

	public long toUin = 0L;

	public SvcRequestGetOfflineMsg() {
		setUin(this.uin);
		setFromUin(this.fromUin);
		setToUin(this.toUin);
	}

	/**
	 * Parameters follow tag order, so swapping fromUin and toUin here swaps tags 1 and 2 on the
	 * wire.
	 */
	public SvcRequestGetOfflineMsg(long uin, long fromUin, long toUin) {
		setUin(uin);
		setFromUin(fromUin);
		setToUin(toUin);
	}

	public String className() {
		return "BrareRex.SvcRequestGetOfflineMsg";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setFromUin(long fromUin) {
		this.fromUin = fromUin;
	}

	public long getFromUin() {
		return this.fromUin;
	}

	public void setToUin(long toUin) {
		this.toUin = toUin;
	}

	public long getToUin() {
		return this.toUin;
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
		_ds.display(this.fromUin, "fromUin");
		_ds.display(this.toUin, "toUin");
	}

	public boolean equals(Object o) {
		SvcRequestGetOfflineMsg t = (SvcRequestGetOfflineMsg) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.fromUin, t.fromUin)
				&& JceUtil.equals(this.toUin, t.toUin);
	}

	/**
	 * Absent tags are tolerated because each read is optional with the current value as fallback;
	 * a stream with only tag 0 yields fromUin and toUin of 0 on a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setFromUin(_is.read(this.fromUin, 1, false));
		setToUin(_is.read(this.toUin, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.fromUin, 1);
		_os.write(this.toUin, 2);
	}
}
