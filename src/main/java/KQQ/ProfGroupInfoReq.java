/*
 * Wraps a single group uin as JCE tag 0. readFrom passes the field as the default and the read is
 * not required, so a missing tag keeps the current value.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfGroupInfoReq extends JceStruct {
	public long groupUin = 0L;

	public ProfGroupInfoReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.groupUin, "groupUin");
	}

	public void readFrom(JceInputStream _is) {
		this.groupUin = _is.read(this.groupUin, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.groupUin, 0);
	}
}
