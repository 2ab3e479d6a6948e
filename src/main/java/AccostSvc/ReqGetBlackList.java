/*
 * Request made of a header plus two numbers, nextMid and count, at tags 0, 1 and 2.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqGetBlackList extends JceStruct {
	public ReqHeader header = null;

	public long nextMid = 0L;

	public int count = 0;

	public ReqGetBlackList() {
	}

	public ReqGetBlackList(ReqHeader header, long nextMid, int count) {
		this.header = header;
		this.nextMid = nextMid;
		this.count = count;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.nextMid, "nextMid");
		_ds.display(this.count, "count");
	}

	public void readFrom(JceInputStream _is) {
		// Only the header needs a prototype; the two numbers are read with their current values as
		// fallbacks.
		if (cache_header == null) {
			cache_header = new ReqHeader();
		}
		this.header = (ReqHeader) _is.read(cache_header, 0, false);
		this.nextMid = _is.read(this.nextMid, 1, false);
		this.count = _is.read(this.count, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		// nextMid and count are always written, so a zero value still appears on the wire.
		_os.write(this.nextMid, 1);
		_os.write(this.count, 2);
	}

	static ReqHeader cache_header;
}
