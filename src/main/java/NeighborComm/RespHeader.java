/*
 * Encodes a single int replyCode under JCE tag 0 and always writes it.
 */
package NeighborComm;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of the nearby-people replies; replyCode 0 (or 300) is success.
 */
public final class RespHeader extends JceStruct {
	public int replyCode = 0;

	public RespHeader() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.replyCode, "replyCode");
	}

	public void readFrom(JceInputStream _is) {
		// If the stream lacks tag 0, replyCode keeps its current value, which is 0 on a fresh
		// instance and so counts as success.
		this.replyCode = _is.read(this.replyCode, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.replyCode, 0);
	}
}
