/*
 * Holds a long uin and an int dateTime and serializes them through JCE at tags 0 and 1, with
 * readFrom reading the tags back in the order writeTo emits them.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SvcRequestGetMsg extends JceStruct {
	public long uin = 0L;

	/**
	 * Stored and sent exactly as given; nothing here converts or validates it.
	 */
	public int dateTime = 0;

	public SvcRequestGetMsg() {
		setUin(this.uin);
		setDateTime(this.dateTime);
	}

	public SvcRequestGetMsg(long uin, int dateTime) {
		setUin(uin);
		setDateTime(dateTime);
	}

	public String className() {
		return "BrareRex.SvcRequestGetMsg";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setDateTime(int dateTime) {
		this.dateTime = dateTime;
	}

	public int getDateTime() {
		return this.dateTime;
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
		_ds.display(this.dateTime, "dateTime");
	}

	public boolean equals(Object o) {
		SvcRequestGetMsg t = (SvcRequestGetMsg) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.dateTime, t.dateTime);
	}

	/**
	 * Both reads are optional and fall back to the current values, so an empty stream leaves a
	 * fresh instance at uin 0 and dateTime 0.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setDateTime(_is.read(this.dateTime, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.dateTime, 1);
	}
}
