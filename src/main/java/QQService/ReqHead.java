/*
 * Encodes the five scalar fields that lead each card request: uin, version, seq, reqType and
 * triggerType at tags 0 to 4. The request structs embed it at their tag 0, so its encoding nests
 * inside theirs. It has no arrays or nested structs, so it needs no templates.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of the business card requests.
 */
public final class ReqHead extends JceStruct {
	public long uin = 0L;

	public short version = 0;

	public int seq = 0;

	public byte reqType = 0;

	public byte triggerType = 0;

	public ReqHead() {
	}

	/**
	 * Stores the arguments unchanged, with no range check on version, seq or the byte fields.
	 */
	public ReqHead(long uin, short version, int seq, byte reqType, byte triggerType) {
		this.uin = uin;
		this.version = version;
		this.seq = seq;
		this.reqType = reqType;
		this.triggerType = triggerType;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.version, "version");
		_ds.display(this.seq, "seq");
		_ds.display(this.reqType, "reqType");
		_ds.display(this.triggerType, "triggerType");
	}

	public void readFrom(JceInputStream _is) {
		// Every tag is optional. An absent tag leaves its field at the current value, which is 0
		// on a fresh instance.
		this.uin = _is.read(this.uin, 0, false);
		this.version = _is.read(this.version, 1, false);
		this.seq = _is.read(this.seq, 2, false);
		this.reqType = _is.read(this.reqType, 3, false);
		this.triggerType = _is.read(this.triggerType, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.version, 1);
		_os.write(this.seq, 2);
		_os.write(this.reqType, 3);
		_os.write(this.triggerType, 4);
	}
}
