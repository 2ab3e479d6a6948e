/*
 * Reply to a push with a request type byte at tag 0 and a uin at tag 1. The setters fill both
 * before writeTo, which always encodes them, and readFrom restores them in the same tag order.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NotifyPushResp extends JceStruct {
	public byte reqType = 0;

	public long uin = 0L;

	public NotifyPushResp() {
	}

	public void setReqType(byte reqType) {
		this.reqType = reqType;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reqType, "reqType");
		_ds.display(this.uin, "uin");
	}

	public void readFrom(JceInputStream _is) {
		this.reqType = _is.read(this.reqType, 0, false);
		this.uin = _is.read(this.uin, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.uin, 1);
	}
}
