/*
 * Encodes a registration request of six scalar fields: uin, flag, type, status, timeStamp and
 * pushIds at tags 0 to 5. With no nested or array fields it needs no templates, and writeTo writes
 * every field, zeros included.
 */
package QQService.protocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SvcReqRegister extends JceStruct {
	public long uin = 0L;

	public byte flag = 0;

	public byte type = 0;

	public int status = 0;

	public long timeStamp = 0L;

	public long pushIds = 0L;

	public SvcReqRegister() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.flag, "flag");
		_ds.display(this.type, "type");
		_ds.display(this.status, "status");
		_ds.display(this.timeStamp, "timeStamp");
		_ds.display(this.pushIds, "pushIds");
	}

	public void readFrom(JceInputStream _is) {
		// Absent tags leave the matching field unchanged, so decoding a partial input into a
		// reused object keeps its earlier values for the missing tags.
		this.uin = _is.read(this.uin, 0, false);
		this.flag = _is.read(this.flag, 1, false);
		this.type = _is.read(this.type, 2, false);
		this.status = _is.read(this.status, 3, false);
		this.timeStamp = _is.read(this.timeStamp, 4, false);
		this.pushIds = _is.read(this.pushIds, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.flag, 1);
		_os.write(this.type, 2);
		_os.write(this.status, 3);
		_os.write(this.timeStamp, 4);
		_os.write(this.pushIds, 5);
	}
}
