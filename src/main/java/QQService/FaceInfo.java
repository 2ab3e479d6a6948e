/*
 * Holds one file key as bytes at tag 0. The key is set by the constructor or by readFrom, and it
 * is encoded only when it is not null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FaceInfo extends JceStruct {
	public byte[] fileKey = null;

	public FaceInfo() {
	}

	public FaceInfo(byte[] fileKey) {
		this.fileKey = fileKey;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.fileKey, "fileKey");
	}

	public void readFrom(JceInputStream _is) {
		// The one-byte template marks tag 0 as a byte array for decoding. It is created on the
		// first read and reused by every instance.
		if (cache_fileKey == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_fileKey = tmp1;
		}
		this.fileKey = (byte[]) _is.read(cache_fileKey, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.fileKey != null) {
			_os.write(this.fileKey, 0);
		}
	}

	static byte[] cache_fileKey;
}
