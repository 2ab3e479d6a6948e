/*
 * Has the same shape as the file pack request but is kept as its own type: selfUin at tag 0 and an
 * opaque body at tag 1, read and written in that order.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqOffPicPack extends JceStruct {
	public long selfUin = 0L;

	public byte[] body = null;

	public ReqOffPicPack() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.body, "body");
	}

	public void readFrom(JceInputStream _is) {
		this.selfUin = _is.read(this.selfUin, 0, false);
		// The static template is made on first use and shared; it selects the byte-array read.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		this.body = (byte[]) _is.read(cache_body, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		// A null body writes nothing for tag 1. Because readFrom marks tag 1 as optional, decoding
		// such output does not fail on the missing tag.
		if (this.body != null) {
			_os.write(this.body, 1);
		}
	}

	static byte[] cache_body;
}
