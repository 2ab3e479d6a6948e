/*
 * Pairs a byte type with a long value at tags 0 and 1, and serves as the list element that
 * GrpAlterInfo decodes. Both fields are always written, and each read falls back to the field's
 * current value.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrpInfoItem extends JceStruct {
	public byte type = 0;

	public long value = 0L;

	public GrpInfoItem() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.value, "value");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		this.value = _is.read(this.value, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		_os.write(this.value, 1);
	}
}
