/*
 * Encodes two opaque byte arrays, an int offset and length, and a short scaleType under JCE tags 0
 * to 4. writeTo omits a null array but always writes the three numbers, and readFrom decodes the
 * arrays against shared one-byte templates.
 */
package KQQFS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HttpDownloadReq extends JceStruct {
	public byte[] usrInfo = null;

	public byte[] fileKey = null;

	public int offset = 0;

	public int length = 0;

	public short scaleType = 0;

	public HttpDownloadReq() {
	}

	public HttpDownloadReq(byte[] usrInfo, byte[] fileKey, int offset, int length, short scaleType) {
		this.usrInfo = usrInfo;
		this.fileKey = fileKey;
		this.offset = offset;
		this.length = length;
		this.scaleType = scaleType;
	}

	public int getOffset() {
		return this.offset;
	}

	public int getLength() {
		return this.length;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.usrInfo, "usrInfo");
		_ds.display(this.fileKey, "fileKey");
		_ds.display(this.offset, "offset");
		_ds.display(this.length, "length");
		_ds.display(this.scaleType, "scaleType");
	}

	public void readFrom(JceInputStream _is) {
		// The one-byte templates only mark these tags as byte arrays for the reader. They are
		// created lazily and shared by all instances, and their content is never the decoded
		// value.
		if (cache_usrInfo == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_usrInfo = tmp1;
		}
		this.usrInfo = (byte[]) _is.read(cache_usrInfo, 0, false);
		if (cache_fileKey == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_fileKey = tmp2;
		}
		this.fileKey = (byte[]) _is.read(cache_fileKey, 1, false);
		// offset and length are plain ints. Nothing checks that they are non-negative or that
		// offset plus length fits in any bound.
		this.offset = _is.read(this.offset, 2, false);
		this.length = _is.read(this.length, 3, false);
		this.scaleType = _is.read(this.scaleType, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.usrInfo != null) {
			_os.write(this.usrInfo, 0);
		}
		if (this.fileKey != null) {
			_os.write(this.fileKey, 1);
		}
		_os.write(this.offset, 2);
		_os.write(this.length, 3);
		_os.write(this.scaleType, 4);
	}

	static byte[] cache_usrInfo;

	static byte[] cache_fileKey;
}
