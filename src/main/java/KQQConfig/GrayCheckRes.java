/*
 * Holds one int status at tag 0. It is always written, and readFrom keeps the current value when
 * the tag is absent.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrayCheckRes extends JceStruct {
	public int status = 0;

	public GrayCheckRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.status, "status");
	}

	public void readFrom(JceInputStream _is) {
		this.status = _is.read(this.status, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.status, 0);
	}
}
