/*
 * Wraps one timestamp as JCE tag 0, which the constructor can set. writeTo always emits it, and
 * readFrom keeps the current value if the tag is missing.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfRecentReq extends JceStruct {
	public long timeStamp = 0L;

	public ProfRecentReq() {
	}

	public ProfRecentReq(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.timeStamp, "timeStamp");
	}

	public void readFrom(JceInputStream _is) {
		this.timeStamp = _is.read(this.timeStamp, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.timeStamp, 0);
	}
}
