/*
 * Pairs an integer type at JCE tag 0 with a byte payload at tag 1, read, written and displayed
 * through the JceStruct methods.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SecurityInfo extends JceStruct {
	public int type = 0;

	public byte[] data = null;

	public SecurityInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.data, "data");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		// The prototype is built once and shared by all instances.
		if (cache_data == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_data = tmp1;
		}
		this.data = (byte[]) _is.read(cache_data, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		// The type is always written, but the payload only when it is set.
		if (this.data != null) {
			_os.write(this.data, 1);
		}
	}

	static byte[] cache_data;
}
