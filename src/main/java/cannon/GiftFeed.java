/*
 * Wraps a single numeric uin as a JCE struct, which writeTo encodes and readFrom decodes under tag
 * 0.
 */
package cannon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GiftFeed extends JceStruct {
	public long uin = 0L;

	public GiftFeed() {
		setUin(this.uin);
	}

	public GiftFeed(long uin) {
		setUin(uin);
	}

	public String className() {
		return "cannon.GiftFeed";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	/**
	 * Returns null if super.clone refuses and assertions are disabled.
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
	}

	public boolean equals(Object o) {
		GiftFeed t = (GiftFeed) o;
		return JceUtil.equals(this.uin, t.uin);
	}

	/**
	 * Tag 0 is optional; when it is absent, the current uin (0 on a new object) is kept.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}
}
