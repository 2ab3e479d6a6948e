/*
 * Carries a report type byte at tag 0 and a raw byte array at tag 1; the array is written only
 * when non-null.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ClientReportReq extends JceStruct {
	public byte reportType = 0;

	public byte[] data = null;

	public ClientReportReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reportType, "reportType");
		_ds.display(this.data, "data");
	}

	public void readFrom(JceInputStream _is) {
		this.reportType = _is.read(this.reportType, 0, false);
		// The one-byte prototype marks tag 1 as a byte array for the reader; it is made once and
		// shared by all instances.
		if (cache_data == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_data = tmp1;
		}
		this.data = (byte[]) _is.read(cache_data, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reportType, 0);
		if (this.data != null) {
			_os.write(this.data, 1);
		}
	}

	static byte[] cache_data;
}
