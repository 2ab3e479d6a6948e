/*
 * Carries an app id at tag 0 and a uin held as a string at tag 1. The string is written only when
 * non-null, and readFrom takes it from the stream alone rather than keeping the current value.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrayCheckReq extends JceStruct {
	public int appId = 0;

	public String uin = "";

	public GrayCheckReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.appId, "appId");
		_ds.display(this.uin, "uin");
	}

	public void readFrom(JceInputStream _is) {
		this.appId = _is.read(this.appId, 0, false);
		this.uin = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.appId, 0);
		if (this.uin != null) {
			_os.write(this.uin, 1);
		}
	}
}
