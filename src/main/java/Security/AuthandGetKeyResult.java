/*
 * Carries an int result at tag 0 and an encryptedKey byte array at tag 1, the same layout as
 * AuthandGetKeyParas. The key is only moved as bytes and never decrypted here.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AuthandGetKeyResult extends JceStruct {
	public int result = 0;

	public byte[] encryptedKey = null;

	public AuthandGetKeyResult() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.encryptedKey, "encryptedKey");
	}

	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		// Created on the first decode and then shared by every instance.
		if (cache_encryptedKey == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_encryptedKey = tmp1;
		}
		this.encryptedKey = (byte[]) _is.read(cache_encryptedKey, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		// result is always written; the key only when it is non-null.
		if (this.encryptedKey != null) {
			_os.write(this.encryptedKey, 1);
		}
	}

	static byte[] cache_encryptedKey;
}
