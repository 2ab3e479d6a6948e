/*
 * Wire struct that pairs a request header at tag 0 with one message at tag 1; readFrom and writeTo
 * must keep these tag numbers in step with the peer's schema.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ClientMsg extends JceStruct {
	public ReqHeader header = null;

	public Msg msg = null;

	public ClientMsg() {
	}

	public ClientMsg(ReqHeader header, Msg msg) {
		this.header = header;
		this.msg = msg;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.msg, "msg");
	}

	public void readFrom(JceInputStream _is) {
		// The static cache_header and cache_msg are prototypes built on first use and shared by
		// every instance; they only tell the stream which struct type to decode at each tag.
		if (cache_header == null) {
			cache_header = new ReqHeader();
		}
		this.header = (ReqHeader) _is.read(cache_header, 0, false);
		if (cache_msg == null) {
			cache_msg = new Msg();
		}
		this.msg = (Msg) _is.read(cache_msg, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Null fields are skipped, so their tags are absent from the encoded bytes.
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		if (this.msg != null) {
			_os.write(this.msg, 1);
		}
	}

	static ReqHeader cache_header;

	static Msg cache_msg;
}
