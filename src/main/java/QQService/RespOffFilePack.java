/*
 * Pairs an int replyCode at tag 0 with opaque packData bytes at tag 1, both read and written in
 * that order.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespOffFilePack extends JceStruct {
	public int replyCode = 0;

	public byte[] packData = null;

	public RespOffFilePack() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.packData, "packData");
	}

	public void readFrom(JceInputStream _is) {
		this.replyCode = _is.read(this.replyCode, 0, false);
		// The static one-byte array is made on the first readFrom and then shared; it only selects
		// the byte-array read.
		if (cache_packData == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_packData = tmp1;
		}
		this.packData = (byte[]) _is.read(cache_packData, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.replyCode, 0);
		// A null packData produces an encoding that holds only the replyCode.
		if (this.packData != null) {
			_os.write(this.packData, 1);
		}
	}

	static byte[] cache_packData;
}
