/*
 * Carries a uin, a type and a flag as tags 0, 1 and 2, the same layout as ProfIncInfoReq. Because
 * all three are primitives, they are always written, and any missing tag on read leaves the
 * current value in place.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfVipqqInfoReq extends JceStruct {
	public long uin = 0L;

	public int type = 0;

	public int flag = 0;

	public ProfVipqqInfoReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.type, "type");
		_ds.display(this.flag, "flag");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		this.type = _is.read(this.type, 1, false);
		this.flag = _is.read(this.flag, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.type, 1);
		_os.write(this.flag, 2);
	}
}
