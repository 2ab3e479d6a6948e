/*
 * Encodes a single uin at tag 0. It is always written, and on read the current value is the
 * default if the tag is missing.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The creator of a group talk.
 */
public final class GrpMsg extends JceStruct {
	public long uin = 0L;

	public GrpMsg() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
	}
}
