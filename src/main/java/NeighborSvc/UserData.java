/*
 * Wraps one opaque byte array at tag 0, and writeTo leaves the tag out when the array is null.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paging state handed back by the server and sent with the next request.
 */
public final class UserData extends JceStruct {
	public byte[] context = null;

	public UserData() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.context, "context");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_context == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_context = tmp1;
		}
		// The one-byte cache array serves as the type template for the byte-array read. It is made
		// once and used by all instances.
		this.context = (byte[]) _is.read(cache_context, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.context != null) {
			_os.write(this.context, 0);
		}
	}

	static byte[] cache_context;
}
