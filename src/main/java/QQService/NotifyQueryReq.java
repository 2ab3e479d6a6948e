/*
 * Query request with pushIds at tag 0 and a uin at tag 1, both set through the setters and always
 * encoded. readFrom reads them back, using the current values as defaults for missing tags.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NotifyQueryReq extends JceStruct {
	public long pushIds = 0L;

	public long uin = 0L;

	public NotifyQueryReq() {
	}

	public void setPushIds(long pushIds) {
		this.pushIds = pushIds;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.pushIds, "pushIds");
		_ds.display(this.uin, "uin");
	}

	public void readFrom(JceInputStream _is) {
		this.pushIds = _is.read(this.pushIds, 0, false);
		this.uin = _is.read(this.uin, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.pushIds, 0);
		_os.write(this.uin, 1);
	}
}
