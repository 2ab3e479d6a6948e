/*
 * Decodes a single byte array at JCE tag 0 and exposes it through getSid. writeTo writes it back
 * under the same tag when it is not null.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespondReFetchSid extends JceStruct {
	public byte[] sid = null;

	public RespondReFetchSid() {
	}

	public byte[] getSid() {
		return this.sid;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.sid, "sid");
	}

	public void readFrom(JceInputStream _is) {
		// The shared static prototype is built only on the first decode.
		if (cache_sid == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_sid = tmp1;
		}
		this.sid = (byte[]) _is.read(cache_sid, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.sid != null) {
			_os.write(this.sid, 0);
		}
	}

	static byte[] cache_sid;
}
