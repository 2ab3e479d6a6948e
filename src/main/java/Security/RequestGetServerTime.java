/*
 * Carries a client's 32-bit time value under JCE tag 0, which readFrom reads, writeTo writes and
 * display prints.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestGetServerTime extends JceStruct {
	public int clientTime = 0;

	public RequestGetServerTime() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.clientTime, "clientTime");
	}

	public void readFrom(JceInputStream _is) {
		// Passing the current value as the default means a missing tag leaves clientTime
		// unchanged.
		this.clientTime = _is.read(this.clientTime, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.clientTime, 0);
	}
}
