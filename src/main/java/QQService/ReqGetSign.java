/*
 * Carries a signature request as a JCE struct: selfUin, ssoVersion, appId and a2Type at tags 0 to
 * 3, and the a2 bytes at tag 4. writeTo and readFrom use the same tags in the same ascending
 * order, so bytes written by one decode through the other. display only renders the fields as
 * labelled text into the builder at the given indent level.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqGetSign extends JceStruct {
	public long selfUin = 0L;

	public int ssoVersion = 0;

	public int appId = 0;

	public byte a2Type = 0;

	public byte[] a2 = null;

	public ReqGetSign() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.selfUin, "selfUin");
		_ds.display(this.ssoVersion, "ssoVersion");
		_ds.display(this.appId, "appId");
		_ds.display(this.a2Type, "a2Type");
		_ds.display(this.a2, "a2");
	}

	public void readFrom(JceInputStream _is) {
		this.selfUin = _is.read(this.selfUin, 0, false);
		this.ssoVersion = _is.read(this.ssoVersion, 1, false);
		this.appId = _is.read(this.appId, 2, false);
		this.a2Type = _is.read(this.a2Type, 3, false);
		// The shared one-byte cache_a2 is built on the first decode. It serves only to steer the
		// stream to the byte-array read for tag 4.
		if (cache_a2 == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_a2 = tmp1;
		}
		this.a2 = (byte[]) _is.read(cache_a2, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.selfUin, 0);
		_os.write(this.ssoVersion, 1);
		_os.write(this.appId, 2);
		_os.write(this.a2Type, 3);
		// A null a2 is left out, so a reader sees tag 4 as absent.
		if (this.a2 != null) {
			_os.write(this.a2, 4);
		}
	}

	static byte[] cache_a2;
}
