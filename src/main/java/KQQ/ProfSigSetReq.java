/*
 * Carries a request to set a signature string for a uin, together with an app id, a session key
 * and a flag. These go out as JCE tags 0 to 4 in field order, and the constructor sets all five
 * fields.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfSigSetReq extends JceStruct {
	public int appId = 0;

	public String sessionKey = "";

	public long uin = 0L;

	public String sig = "";

	public int flag = 0;

	public ProfSigSetReq() {
	}

	public ProfSigSetReq(int appId, String sessionKey, long uin, String sig, int flag) {
		this.appId = appId;
		this.sessionKey = sessionKey;
		this.uin = uin;
		this.sig = sig;
		this.flag = flag;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.appId, "appId");
		_ds.display(this.sessionKey, "sessionKey");
		_ds.display(this.uin, "uin");
		_ds.display(this.sig, "sig");
		_ds.display(this.flag, "flag");
	}

	public void readFrom(JceInputStream _is) {
		this.appId = _is.read(this.appId, 0, false);
		this.sessionKey = _is.readString(1, false);
		this.uin = _is.read(this.uin, 2, false);
		this.sig = _is.readString(3, false);
		this.flag = _is.read(this.flag, 4, false);
	}

	/**
	 * The two strings are guarded against null and skipped when absent, whereas the int and long
	 * fields are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.appId, 0);
		if (this.sessionKey != null) {
			_os.write(this.sessionKey, 1);
		}
		_os.write(this.uin, 2);
		if (this.sig != null) {
			_os.write(this.sig, 3);
		}
		_os.write(this.flag, 4);
	}
}
