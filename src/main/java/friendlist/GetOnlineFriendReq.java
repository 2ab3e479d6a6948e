/*
 * JCE request struct carrying one long uin at tag 0, which writeTo writes and readFrom reads
 * through setUin. The tag is required on read, so a stream lacking it does not decode into a
 * default of 0.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOnlineFriendReq extends JceStruct {
	public long uin = 0;

	/**
	 * Calls setUin with the field's own initial value, so a new request has uin 0.
	 */
	public GetOnlineFriendReq() {
		setUin(this.uin);
	}

	public GetOnlineFriendReq(long uin_) {
		setUin(uin_);
	}

	public String className() {
		return "friendlist.GetOnlineFriendReq";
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
		GetOnlineFriendReq t = (GetOnlineFriendReq) o;
		return (JceUtil.equals(this.uin, t.uin));
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, true));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}
}
