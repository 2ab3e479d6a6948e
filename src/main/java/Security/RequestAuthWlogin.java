/*
 * Extends the RequestAuth layout with three more fields: ksid bytes at tag 3, an int businessType
 * at tag 4 and sigSession bytes at tag 5. Each of the three byte arrays has its own lazily built
 * one-byte template and is optional on both sides. readFrom and writeTo interleave the arrays and
 * ints strictly by tag, from 0 through 5.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestAuthWlogin extends JceStruct {
	public byte[] a1 = null;

	public int flag = 0;

	public int type = 0;

	public byte[] ksid = null;

	public int businessType = 0;

	public byte[] sigSession = null;

	public RequestAuthWlogin() {
	}

	/**
	 * Stores each argument directly in its field.
	 */
	public RequestAuthWlogin(byte[] a1, int flag, int type, byte[] ksid, int businessType, byte[] sigSession) {
		this.a1 = a1;
		this.flag = flag;
		this.type = type;
		this.ksid = ksid;
		this.businessType = businessType;
		this.sigSession = sigSession;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.a1, "a1");
		_ds.display(this.flag, "flag");
		_ds.display(this.type, "type");
		_ds.display(this.ksid, "ksid");
		_ds.display(this.businessType, "businessType");
		_ds.display(this.sigSession, "sigSession");
	}

	public void readFrom(JceInputStream _is) {
		// Each array gets its own static template, filled on the first decode.
		if (cache_a1 == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_a1 = tmp1;
		}
		this.a1 = (byte[]) _is.read(cache_a1, 0, false);
		this.flag = _is.read(this.flag, 1, false);
		this.type = _is.read(this.type, 2, false);
		if (cache_ksid == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_ksid = tmp2;
		}
		this.ksid = (byte[]) _is.read(cache_ksid, 3, false);
		// businessType sits between the two arrays, so it is read after ksid and before
		// sigSession.
		this.businessType = _is.read(this.businessType, 4, false);
		if (cache_sigSession == null) {
			byte[] tmp3 = new byte[1];
			tmp3[0] = 0;
			cache_sigSession = tmp3;
		}
		this.sigSession = (byte[]) _is.read(cache_sigSession, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Null arrays are skipped one by one. For example, a set a1, a null ksid and a set
		// sigSession write tags 0, 1, 2, 4 and 5.
		if (this.a1 != null) {
			_os.write(this.a1, 0);
		}
		_os.write(this.flag, 1);
		_os.write(this.type, 2);
		if (this.ksid != null) {
			_os.write(this.ksid, 3);
		}
		_os.write(this.businessType, 4);
		if (this.sigSession != null) {
			_os.write(this.sigSession, 5);
		}
	}

	static byte[] cache_a1;

	static byte[] cache_ksid;

	static byte[] cache_sigSession;
}
