/*
 * Pairs a ReqHeader with an int state under JCE tags 0 and 1. writeTo omits a null header but
 * always writes state, and readFrom decodes the header against a static template built on first
 * use.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqSetUserState extends JceStruct {
	public ReqHeader header = null;

	public int state = 0;

	public ReqSetUserState() {
	}

	public ReqSetUserState(ReqHeader header, int state) {
		this.header = header;
		this.state = state;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.state, "state");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new ReqHeader();
		}
		this.header = (ReqHeader) _is.read(cache_header, 0, false);
		this.state = _is.read(this.state, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		// No range is enforced on state; any int is written as given.
		_os.write(this.state, 1);
	}

	static ReqHeader cache_header;
}
