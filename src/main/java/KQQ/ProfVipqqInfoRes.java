/*
 * Holds a single short level at tag 0. In display the parameter level shadows the field, so the
 * field is reached as this.level.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfVipqqInfoRes extends JceStruct {
	public short level = 0;

	public ProfVipqqInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.level, "level");
	}

	public void readFrom(JceInputStream _is) {
		this.level = _is.read(this.level, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.level, 0);
	}
}
