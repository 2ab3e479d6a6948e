/*
 * Summary of one group: id, name, a data stamp and a member count at tags 0 to 3. readFrom and
 * writeTo walk the tags in the same ascending order, and only the name may be omitted, when it is
 * null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrpData extends JceStruct {
	public long grpId = 0L;

	public String grpName = "";

	public long dataStamp = 0L;

	public int memberNum = 0;

	public GrpData() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.grpId, "grpId");
		_ds.display(this.grpName, "grpName");
		_ds.display(this.dataStamp, "dataStamp");
		_ds.display(this.memberNum, "memberNum");
	}

	public void readFrom(JceInputStream _is) {
		this.grpId = _is.read(this.grpId, 0, false);
		// Unlike the numeric reads, readString is given no default value to fall back on.
		this.grpName = _is.readString(1, false);
		this.dataStamp = _is.read(this.dataStamp, 2, false);
		this.memberNum = _is.read(this.memberNum, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.grpId, 0);
		if (this.grpName != null) {
			_os.write(this.grpName, 1);
		}
		_os.write(this.dataStamp, 2);
		_os.write(this.memberNum, 3);
	}
}
