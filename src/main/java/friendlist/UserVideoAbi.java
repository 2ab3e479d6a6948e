/*
 * Holds a long uin at tag 0 and a byte videoAbility at tag 1 as a JCE struct. writeTo always
 * writes both tags. readFrom reads them as optional values, keeping a field's current value when
 * its tag is missing. equals compares both fields.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserVideoAbi extends JceStruct {
	public long uin = 0L;

	/**
	 * A byte, so only -128 to 127 fit.
	 */
	public byte videoAbility = 0;

	/**
	 * Each field's initializer value is passed back through its setter, so a new instance starts
	 * with both fields at 0.
	 */
	public UserVideoAbi() {
		setUin(this.uin);
		setVideoAbility(this.videoAbility);
	}

	public UserVideoAbi(long uin, byte videoAbility) {
		setUin(uin);
		setVideoAbility(videoAbility);
	}

	public String className() {
		return "friendlist.UserVideoAbi";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setVideoAbility(byte videoAbility) {
		this.videoAbility = videoAbility;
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
		_ds.display(this.videoAbility, "videoAbility");
	}

	public boolean equals(Object o) {
		UserVideoAbi t = (UserVideoAbi) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.videoAbility, t.videoAbility);
	}

	/**
	 * Example: a stream with only tag 0 sets uin and leaves videoAbility at its previous value.
	 * The tags must match writeTo's.
	 */
	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setVideoAbility(_is.read(this.videoAbility, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.videoAbility, 1);
	}
}
