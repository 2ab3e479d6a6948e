/*
 * Pairs a response header at tag 0 with a Msg body at tag 1, using the same tags and types as
 * SvrMsg.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Acknowledgement of a pushed message.
 */
public final class RespSvrMsg extends JceStruct {
	public RespHeader header = null;

	public Msg body = null;

	public RespSvrMsg() {
	}

	/**
	 * Both references are stored as given; either may be null.
	 */
	public RespSvrMsg(RespHeader header, Msg body) {
		this.header = header;
		this.body = body;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.body, "body");
	}

	public void readFrom(JceInputStream _is) {
		// Both prototypes are static and made on first use; they only tell the stream which struct
		// types sit at tags 0 and 1.
		if (cache_header == null) {
			cache_header = new RespHeader();
		}
		this.header = (RespHeader) _is.read(cache_header, 0, false);
		if (cache_body == null) {
			cache_body = new Msg();
		}
		this.body = (Msg) _is.read(cache_body, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		// A null body, like a null header, leaves its tag out of the output.
		if (this.body != null) {
			_os.write(this.body, 1);
		}
	}

	static RespHeader cache_header;

	static Msg cache_body;
}
