/*
 * Holds an a1 byte array at tag 0, followed by the ints flag and type at tags 1 and 2. The
 * constructor with arguments stores them as given, and writeTo emits them in tag order, skipping
 * a1 when it is null.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestAuth extends JceStruct {
	public byte[] a1 = null;

	public int flag = 0;

	public int type = 0;

	public RequestAuth() {
	}

	public RequestAuth(byte[] a1, int flag, int type) {
		this.a1 = a1;
		this.flag = flag;
		this.type = type;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.a1, "a1");
		_ds.display(this.flag, "flag");
		_ds.display(this.type, "type");
	}

	public void readFrom(JceInputStream _is) {
		// Reads follow ascending tag order, matching writeTo. The template only selects the
		// byte-array read for a1.
		if (cache_a1 == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_a1 = tmp1;
		}
		this.a1 = (byte[]) _is.read(cache_a1, 0, false);
		this.flag = _is.read(this.flag, 1, false);
		this.type = _is.read(this.type, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.a1 != null) {
			_os.write(this.a1, 0);
		}
		// flag and type are always written, so a struct with a null a1 still encodes tags 1 and 2.
		_os.write(this.flag, 1);
		_os.write(this.type, 2);
	}

	static byte[] cache_a1;
}
