/*
 * Decodes a reply to the name exchange request: four byte arrays at tags 0 to 3 and a notice
 * string at tag 4. writeTo writes it back in the same order. readFrom must consume tags in
 * ascending order, matching writeTo, or fields would be missed.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseNameExchangeUin extends JceStruct {
	public byte[] ksid = null;

	public byte[] sigSession = null;

	public byte[] sig = null;

	public byte[] pic = null;

	public String notice = "";

	public ResponseNameExchangeUin() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.ksid, "ksid");
		_ds.display(this.sigSession, "sigSession");
		_ds.display(this.sig, "sig");
		_ds.display(this.pic, "pic");
		_ds.display(this.notice, "notice");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_ksid == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_ksid = tmp1;
		}
		this.ksid = (byte[]) _is.read(cache_ksid, 0, false);
		// Each array read has its own lazily built static prototype. The first decode of any
		// instance creates all four, and later decodes reuse them.
		if (cache_sigSession == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_sigSession = tmp2;
		}
		this.sigSession = (byte[]) _is.read(cache_sigSession, 1, false);
		if (cache_sig == null) {
			byte[] tmp3 = new byte[1];
			tmp3[0] = 0;
			cache_sig = tmp3;
		}
		this.sig = (byte[]) _is.read(cache_sig, 2, false);
		if (cache_pic == null) {
			byte[] tmp4 = new byte[1];
			tmp4[0] = 0;
			cache_pic = tmp4;
		}
		this.pic = (byte[]) _is.read(cache_pic, 3, false);
		this.notice = _is.readString(4, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.ksid != null) {
			_os.write(this.ksid, 0);
		}
		if (this.sigSession != null) {
			_os.write(this.sigSession, 1);
		}
		if (this.sig != null) {
			_os.write(this.sig, 2);
		}
		if (this.pic != null) {
			_os.write(this.pic, 3);
		}
		// An unset notice is omitted, but a new instance still writes tag 4 as an empty string
		// because the field starts empty.
		if (this.notice != null) {
			_os.write(this.notice, 4);
		}
	}

	static byte[] cache_ksid;

	static byte[] cache_sigSession;

	static byte[] cache_sig;

	static byte[] cache_pic;
}
