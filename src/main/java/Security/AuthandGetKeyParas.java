/*
 * Pairs an int type at tag 0 with an encryptedData byte array at tag 1. The bytes pass through
 * unchanged; nothing here encrypts or decrypts them.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AuthandGetKeyParas extends JceStruct {
	public int type = 0;

	public byte[] encryptedData = null;

	public AuthandGetKeyParas() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.encryptedData, "encryptedData");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		// The cached one-byte array serves as a type hint for the byte-array read.
		if (cache_encryptedData == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_encryptedData = tmp1;
		}
		this.encryptedData = (byte[]) _is.read(cache_encryptedData, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		// A null encryptedData leaves tag 1 out of the output.
		if (this.encryptedData != null) {
			_os.write(this.encryptedData, 1);
		}
	}

	static byte[] cache_encryptedData;
}
