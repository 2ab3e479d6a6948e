/*
 * Encodes a short version, a long userId and three ints (appId, businessType and platformType)
 * under JCE tags 0 to 4, writing all five every time. Its tags and types are the same as the
 * NeighborComm header's, so bytes written by one decode into the other.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of the neighbour requests.
 */
public final class ReqHeader extends JceStruct {
	public short version = 0;

	public long userId = 0L;

	public int appId = 0;

	public int businessType = 0;

	public int platformType = 0;

	public ReqHeader() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.version, "version");
		_ds.display(this.userId, "userId");
		_ds.display(this.appId, "appId");
		_ds.display(this.businessType, "businessType");
		_ds.display(this.platformType, "platformType");
	}

	public void readFrom(JceInputStream _is) {
		// A tag absent from the stream leaves its field unchanged, because the current value is
		// passed as the fallback.
		this.version = _is.read(this.version, 0, false);
		this.userId = _is.read(this.userId, 1, false);
		this.appId = _is.read(this.appId, 2, false);
		this.businessType = _is.read(this.businessType, 3, false);
		this.platformType = _is.read(this.platformType, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.version, 0);
		_os.write(this.userId, 1);
		_os.write(this.appId, 2);
		_os.write(this.businessType, 3);
		_os.write(this.platformType, 4);
	}
}
