/*
 * Holds the reply to a signature request: an int replyCode at tag 0, then key and sign byte arrays
 * at tags 1 and 2. Unlike the card replies it has no RespHead, so the status lives directly in
 * replyCode.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespGetSign extends JceStruct {
	public int replyCode = 0;

	public byte[] key = null;

	public byte[] sign = null;

	public RespGetSign() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.key, "key");
		_ds.display(this.sign, "sign");
	}

	public void readFrom(JceInputStream _is) {
		this.replyCode = _is.read(this.replyCode, 0, false);
		// key and sign each get their own one-byte template, which only steers the stream to a
		// byte-array read.
		if (cache_key == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_key = tmp1;
		}
		this.key = (byte[]) _is.read(cache_key, 1, false);
		if (cache_sign == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_sign = tmp2;
		}
		this.sign = (byte[]) _is.read(cache_sign, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.replyCode, 0);
		// Either array may be null and is then left out, so the two are written independently.
		if (this.key != null) {
			_os.write(this.key, 1);
		}
		if (this.sign != null) {
			_os.write(this.sign, 2);
		}
	}

	static byte[] cache_key;

	static byte[] cache_sign;
}
