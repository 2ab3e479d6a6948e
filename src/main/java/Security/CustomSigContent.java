/*
 * Pairs a long ulSigType at tag 0 with raw SigContent bytes at tag 1, encoded and decoded in that
 * order. display labels each field with its exact name.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CustomSigContent extends JceStruct {
	public long ulSigType = 0L;

	public byte[] SigContent = null;

	public CustomSigContent() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.ulSigType, "ulSigType");
		_ds.display(this.SigContent, "SigContent");
	}

	public void readFrom(JceInputStream _is) {
		this.ulSigType = _is.read(this.ulSigType, 0, false);
		// The one-byte template steers the read at tag 1 to a byte array.
		if (cache_SigContent == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_SigContent = tmp1;
		}
		this.SigContent = (byte[]) _is.read(cache_SigContent, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ulSigType, 0);
		// Only a non-null SigContent is encoded, while ulSigType is always written.
		if (this.SigContent != null) {
			_os.write(this.SigContent, 1);
		}
	}

	static byte[] cache_SigContent;
}
