/*
 * Decodes a server time reply: a 64-bit time at tag 0 and a 32-bit difference at tag 1. It has a
 * getter for the time, plus the usual readFrom, writeTo and display.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespondGetServerTime extends JceStruct {
	public long serverTime = 0L;

	public int serverTimeDiff = 0;

	public RespondGetServerTime() {
	}

	public long getServerTime() {
		return this.serverTime;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.serverTime, "serverTime");
		_ds.display(this.serverTimeDiff, "serverTimeDiff");
	}

	public void readFrom(JceInputStream _is) {
		// Missing tags leave the current values in place, which are zero on a new instance.
		this.serverTime = _is.read(this.serverTime, 0, false);
		this.serverTimeDiff = _is.read(this.serverTimeDiff, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.serverTime, 0);
		_os.write(this.serverTimeDiff, 1);
	}
}
