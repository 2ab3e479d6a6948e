/*
 * Asks for a friend's common card: a ReqHead at tag 0, then the friend's uin and a request type at
 * tags 1 and 2. readFrom and writeTo both walk tags 0 to 2 in ascending order. display prints the
 * nested header through that header's own display.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqHYCommonCard extends JceStruct {
	public ReqHead header = null;

	public long friendUin = 0L;

	public byte reqType = 0;

	public ReqHYCommonCard() {
	}

	public ReqHYCommonCard(ReqHead header, long friendUin, byte reqType) {
		this.header = header;
		this.friendUin = friendUin;
		this.reqType = reqType;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.reqType, "reqType");
	}

	public void readFrom(JceInputStream _is) {
		// cache_header is a static template, created lazily and shared by all instances; from it
		// the stream learns which struct type to read at tag 0.
		if (cache_header == null) {
			cache_header = new ReqHead();
		}
		this.header = (ReqHead) _is.read(cache_header, 0, false);
		this.friendUin = _is.read(this.friendUin, 1, false);
		this.reqType = _is.read(this.reqType, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Without a header, tag 0 is omitted rather than written as an empty struct.
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		_os.write(this.friendUin, 1);
		_os.write(this.reqType, 2);
	}

	static ReqHead cache_header;
}
