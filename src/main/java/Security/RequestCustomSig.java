/*
 * Holds a custom signature request as three JCE-tagged fields and moves it to and from a JCE
 * stream. readFrom fills the fields from tags 0 to 2, writeTo emits them under the same tags, and
 * display prints them for debugging.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestCustomSig extends JceStruct {
	public long ulCustumFlag = 0L;

	public long ulSType = 0L;

	public byte[] reserved = null;

	public RequestCustomSig() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.ulCustumFlag, "ulCustumFlag");
		_ds.display(this.ulSType, "ulSType");
		_ds.display(this.reserved, "reserved");
	}

	public void readFrom(JceInputStream _is) {
		this.ulCustumFlag = _is.read(this.ulCustumFlag, 0, false);
		this.ulSType = _is.read(this.ulSType, 1, false);
		// The prototype array is built once and kept in a static field shared by every instance,
		// and each read passes it to the reader.
		if (cache_reserved == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_reserved = tmp1;
		}
		this.reserved = (byte[]) _is.read(cache_reserved, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ulCustumFlag, 0);
		_os.write(this.ulSType, 1);
		if (this.reserved != null) {
			_os.write(this.reserved, 2);
		}
	}

	static byte[] cache_reserved;
}
