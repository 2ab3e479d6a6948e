/*
 * Face-info request for one uin: a ReqHead at tag 0, then the uin, a timestamp and a stranger flag
 * byte at tags 1 to 3. The four-argument constructor fills all fields, and writeTo skips only a
 * null header, always emitting the three primitives.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqFaceInfo extends JceStruct {
	public ReqHead header = null;

	public long uin = 0L;

	public int timestamp = 0;

	public byte strangerFlag = 0;

	public ReqFaceInfo() {
	}

	public ReqFaceInfo(ReqHead header, long uin, int timestamp, byte strangerFlag) {
		this.header = header;
		this.uin = uin;
		this.timestamp = timestamp;
		this.strangerFlag = strangerFlag;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.uin, "uin");
		_ds.display(this.timestamp, "timestamp");
		_ds.display(this.strangerFlag, "strangerFlag");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new ReqHead();
		}
		// The primitive reads after the header pass the current values as defaults, so a missing
		// tag leaves the constructor's or initializer's value in place.
		this.header = (ReqHead) _is.read(cache_header, 0, false);
		this.uin = _is.read(this.uin, 1, false);
		this.timestamp = _is.read(this.timestamp, 2, false);
		this.strangerFlag = _is.read(this.strangerFlag, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		_os.write(this.uin, 1);
		_os.write(this.timestamp, 2);
		_os.write(this.strangerFlag, 3);
	}

	static ReqHead cache_header;
}
