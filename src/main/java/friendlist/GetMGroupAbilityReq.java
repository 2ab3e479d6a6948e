/*
 * JCE request struct carrying a single long uin, encoded under tag 0. writeTo and readFrom must
 * use the same tag number. readFrom marks the tag as required, so a stream without tag 0 is a
 * decode error rather than leaving uin at 0.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMGroupAbilityReq extends JceStruct {
	public long uin = 0;

	/**
	 * Calls setUin with the field's own initial value, so a new request has uin 0.
	 */
	public GetMGroupAbilityReq() {
		setUin(this.uin);
	}

	public GetMGroupAbilityReq(long uin_) {
		setUin(uin_);
	}

	public String className() {
		return "friendlist.GetMGroupAbilityReq";
	}

	public void setUin(long uin_) {
		this.uin = uin_;
	}

	public long getUin() {
		return this.uin;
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
	}

	public boolean equals(Object o) {
		GetMGroupAbilityReq t = (GetMGroupAbilityReq) o;
		return (JceUtil.equals(this.uin, t.uin));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}
}
