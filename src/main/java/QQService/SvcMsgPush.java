/*
 * Wraps a single body byte array at tag 0. With no other fields, encoding and decoding just move
 * that array through the stream.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One pushed notification; its encoded bytes go to the listener of its push id.
 */
public final class SvcMsgPush extends JceStruct {
	public byte[] body = null;

	public SvcMsgPush() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.body, "body");
	}

	public void readFrom(JceInputStream _is) {
		// The one-byte template is built on the first decode; it only picks the byte-array read.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		this.body = (byte[]) _is.read(cache_body, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.body != null) {
			_os.write(this.body, 0);
		}
	}

	static byte[] cache_body;
}
