/*
 * Holds a flag, a type and a byte payload under JCE tags 0, 1 and 2, which readFrom decodes,
 * writeTo encodes and display prints.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestNameExchangeUin extends JceStruct {
	public int flag = 0;

	public int type = 0;

	public byte[] data = null;

	public RequestNameExchangeUin() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.flag, "flag");
		_ds.display(this.type, "type");
		_ds.display(this.data, "data");
	}

	public void readFrom(JceInputStream _is) {
		this.flag = _is.read(this.flag, 0, false);
		this.type = _is.read(this.type, 1, false);
		// The static prototype array is created on the first read and then shared by every
		// instance of this class.
		if (cache_data == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_data = tmp1;
		}
		this.data = (byte[]) _is.read(cache_data, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.flag, 0);
		_os.write(this.type, 1);
		// A null payload is skipped, so tag 2 is simply absent from the output.
		if (this.data != null) {
			_os.write(this.data, 2);
		}
	}

	static byte[] cache_data;
}
