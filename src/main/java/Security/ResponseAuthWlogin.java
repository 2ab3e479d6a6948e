/*
 * Decodes a login auth reply of three byte arrays at tags 0 to 2 (ksid, sig, pic) and a notice
 * string at tag 3. It re-encodes the reply under the same tags and prints it with display.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseAuthWlogin extends JceStruct {
	public byte[] ksid = null;

	public byte[] sig = null;

	public byte[] pic = null;

	public String notice = "";

	public ResponseAuthWlogin() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.ksid, "ksid");
		_ds.display(this.sig, "sig");
		_ds.display(this.pic, "pic");
		_ds.display(this.notice, "notice");
	}

	public void readFrom(JceInputStream _is) {
		// Three separate static prototypes are used, one per byte-array field, each built once on
		// the first decode.
		if (cache_ksid == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_ksid = tmp1;
		}
		this.ksid = (byte[]) _is.read(cache_ksid, 0, false);
		if (cache_sig == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_sig = tmp2;
		}
		this.sig = (byte[]) _is.read(cache_sig, 1, false);
		if (cache_pic == null) {
			byte[] tmp3 = new byte[1];
			tmp3[0] = 0;
			cache_pic = tmp3;
		}
		this.pic = (byte[]) _is.read(cache_pic, 2, false);
		// notice is read last since its tag is the highest, and it can become null when the reply
		// leaves it out.
		this.notice = _is.readString(3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.ksid != null) {
			_os.write(this.ksid, 0);
		}
		if (this.sig != null) {
			_os.write(this.sig, 1);
		}
		if (this.pic != null) {
			_os.write(this.pic, 2);
		}
		if (this.notice != null) {
			_os.write(this.notice, 3);
		}
	}

	static byte[] cache_ksid;

	static byte[] cache_sig;

	static byte[] cache_pic;
}
