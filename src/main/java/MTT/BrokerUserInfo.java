/*
 * Encodes two strings, sSession and sAPN, under JCE tags 0 and 1, each with its own setter.
 * writeTo omits a string that is null, and readFrom reads both without a fallback value.
 */
package MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BrokerUserInfo extends JceStruct {
	public String sSession = "";

	public String sAPN = "";

	public BrokerUserInfo() {
	}

	/**
	 * null is accepted here and later makes writeTo skip tag 0.
	 */
	public void setSSession(String sSession) {
		this.sSession = sSession;
	}

	public void setSAPN(String sAPN) {
		this.sAPN = sAPN;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.sSession, "sSession");
		_ds.display(this.sAPN, "sAPN");
	}

	public void readFrom(JceInputStream _is) {
		this.sSession = _is.readString(0, false);
		this.sAPN = _is.readString(1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.sSession != null) {
			_os.write(this.sSession, 0);
		}
		if (this.sAPN != null) {
			_os.write(this.sAPN, 1);
		}
	}
}
