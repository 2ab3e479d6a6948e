/*
 * Holds a short level and two int time counters under tags 0 to 2. All three are always written,
 * and on read each one takes its current value as the default.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfIncInfoRes extends JceStruct {
	public short level = 0;

	public int onlineTime = 0;

	public int remainTime = 0;

	public ProfIncInfoRes() {
	}

	/**
	 * The parameter named level shadows the field, so the field is reached through this.level
	 * here.
	 */
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.level, "level");
		_ds.display(this.onlineTime, "onlineTime");
		_ds.display(this.remainTime, "remainTime");
	}

	public void readFrom(JceInputStream _is) {
		this.level = _is.read(this.level, 0, false);
		this.onlineTime = _is.read(this.onlineTime, 1, false);
		this.remainTime = _is.read(this.remainTime, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.level, 0);
		_os.write(this.onlineTime, 1);
		_os.write(this.remainTime, 2);
	}
}
