/*
 * Encodes a verify request as a byte signature at tag 0 and two strings at tags 1 and 2. Callers
 * pick the constructor for either the signature or the sid, and the field not set keeps its
 * default.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The verify code typed by the user, with the verify sig of the login step (or the session id of a business verify).
 */
public final class RequestVerifyPic extends JceStruct {
	public byte[] sig = null;

	public String sid = "";

	public String verifyCode = "";

	public RequestVerifyPic() {
	}

	/**
	 * Leaves sid at its empty default, so writeTo still emits tag 1 as an empty string.
	 */
	public RequestVerifyPic(byte[] sig, String verifyCode) {
		this.sig = sig;
		this.verifyCode = verifyCode;
	}

	/**
	 * Leaves sig null, so writeTo omits tag 0 entirely.
	 */
	public RequestVerifyPic(String sid, String verifyCode) {
		this.sid = sid;
		this.verifyCode = verifyCode;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.sig, "sig");
		_ds.display(this.sid, "sid");
		_ds.display(this.verifyCode, "verifyCode");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_sig == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_sig = tmp1;
		}
		this.sig = (byte[]) _is.read(cache_sig, 0, false);
		this.sid = _is.readString(1, false);
		this.verifyCode = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.sig != null) {
			_os.write(this.sig, 0);
		}
		if (this.sid != null) {
			_os.write(this.sid, 1);
		}
		if (this.verifyCode != null) {
			_os.write(this.verifyCode, 2);
		}
	}

	static byte[] cache_sig;
}
