/*
 * Common reply header with a version, a seq number, a replyCode and a message text at tags 0 to 3,
 * embedded in the response and push structs of this package.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of the chat-with-stranger replies and pushes; replyCode 0 is success.
 */
public final class RespHeader extends JceStruct {
	public short version = 0;

	public int seq = 0;

	public int replyCode = 0;

	public String message = "";

	public RespHeader() {
	}

	/**
	 * Values are stored as given; a null message is accepted and later leaves tag 3 out of the
	 * encoding.
	 */
	public RespHeader(short version, int seq, int replyCode, String message) {
		this.version = version;
		this.seq = seq;
		this.replyCode = replyCode;
		this.message = message;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.version, "version");
		_ds.display(this.seq, "seq");
		_ds.display(this.replyCode, "replyCode");
		_ds.display(this.message, "message");
	}

	public void readFrom(JceInputStream _is) {
		this.version = _is.read(this.version, 0, false);
		this.seq = _is.read(this.seq, 1, false);
		this.replyCode = _is.read(this.replyCode, 2, false);
		// The message string is read with readString, which takes no fallback argument, unlike the
		// numeric fields above it.
		this.message = _is.readString(3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.version, 0);
		_os.write(this.seq, 1);
		_os.write(this.replyCode, 2);
		// Only message can be skipped on write; the three numeric tags always appear, a zero
		// replyCode included.
		if (this.message != null) {
			_os.write(this.message, 3);
		}
	}
}
