/*
 * Carries two byte arrays under JCE tags 0 and 1, and display prints both. readFrom and writeTo
 * must agree on these tags.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestReFetchSid extends JceStruct {
	public byte[] a3 = null;

	public byte[] reserved = null;

	public RequestReFetchSid() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.a3, "a3");
		_ds.display(this.reserved, "reserved");
	}

	public void readFrom(JceInputStream _is) {
		// Each byte-array field has its own static prototype, built once on first use and shared
		// across instances.
		if (cache_a3 == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_a3 = tmp1;
		}
		this.a3 = (byte[]) _is.read(cache_a3, 0, false);
		if (cache_reserved == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_reserved = tmp2;
		}
		this.reserved = (byte[]) _is.read(cache_reserved, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Either array may be null, and a null one is omitted from the stream rather than written
		// empty.
		if (this.a3 != null) {
			_os.write(this.a3, 0);
		}
		if (this.reserved != null) {
			_os.write(this.reserved, 1);
		}
	}

	static byte[] cache_a3;

	static byte[] cache_reserved;
}
