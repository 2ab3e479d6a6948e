/*
 * Decodes a group's profile: a result byte, four long ids, a name, a face number and two memo
 * strings, read and written as tags 0 through 8 in declaration order. Numeric fields are always
 * written. Each of the three strings is written only when non-null, so a null name, memo or finger
 * memo drops its tag from the output.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfGroupInfoRes extends JceStruct {
	public byte result = 0;

	public long groupCode = 0L;

	public long troopUin = 0L;

	public long troopCode = 0L;

	public long ownerUin = 0L;

	public String troopName = "";

	public short troopFace = 0;

	public String troopMemo = "";

	public String fingerTroopMemo = "";

	public ProfGroupInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.groupCode, "groupCode");
		_ds.display(this.troopUin, "troopUin");
		_ds.display(this.troopCode, "troopCode");
		_ds.display(this.ownerUin, "ownerUin");
		_ds.display(this.troopName, "troopName");
		_ds.display(this.troopFace, "troopFace");
		_ds.display(this.troopMemo, "troopMemo");
		_ds.display(this.fingerTroopMemo, "fingerTroopMemo");
	}

	/**
	 * Every read here is optional, and a missing numeric tag leaves the field at its current
	 * value. The tag numbers here must stay equal to those used in writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		this.groupCode = _is.read(this.groupCode, 1, false);
		this.troopUin = _is.read(this.troopUin, 2, false);
		this.troopCode = _is.read(this.troopCode, 3, false);
		this.ownerUin = _is.read(this.ownerUin, 4, false);
		this.troopName = _is.readString(5, false);
		this.troopFace = _is.read(this.troopFace, 6, false);
		this.troopMemo = _is.readString(7, false);
		this.fingerTroopMemo = _is.readString(8, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		_os.write(this.groupCode, 1);
		_os.write(this.troopUin, 2);
		_os.write(this.troopCode, 3);
		_os.write(this.ownerUin, 4);
		if (this.troopName != null) {
			_os.write(this.troopName, 5);
		}
		_os.write(this.troopFace, 6);
		if (this.troopMemo != null) {
			_os.write(this.troopMemo, 7);
		}
		if (this.fingerTroopMemo != null) {
			_os.write(this.fingerTroopMemo, 8);
		}
	}
}
