/*
 * Holds three long stamps, grpListStamp, grpDataStamp and grpArchStamp, at tags 0 to 2, and a list
 * of GrpAlterInfo entries at tag 3. The stamps are always encoded, while the list is optional. On
 * decode, the element type comes from a one-element template list kept in a static field.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserAlterGrpInfo extends JceStruct {
	public long grpListStamp = 0L;

	public long grpDataStamp = 0L;

	public long grpArchStamp = 0L;

	public ArrayList grpAlterInfos = null;

	public UserAlterGrpInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.grpListStamp, "grpListStamp");
		_ds.display(this.grpDataStamp, "grpDataStamp");
		_ds.display(this.grpArchStamp, "grpArchStamp");
		_ds.display(this.grpAlterInfos, "grpAlterInfos");
	}

	public void readFrom(JceInputStream _is) {
		this.grpListStamp = _is.read(this.grpListStamp, 0, false);
		this.grpDataStamp = _is.read(this.grpDataStamp, 1, false);
		this.grpArchStamp = _is.read(this.grpArchStamp, 2, false);
		if (cache_grpAlterInfos == null) {
			// The sample GrpAlterInfo tells the stream how to decode each element of the list.
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new GrpAlterInfo());
			cache_grpAlterInfos = tmp1;
		}
		this.grpAlterInfos = (ArrayList) _is.read(cache_grpAlterInfos, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.grpListStamp, 0);
		_os.write(this.grpDataStamp, 1);
		_os.write(this.grpArchStamp, 2);
		// Skipping a null list means a reader sees tag 3 as absent, which is distinct from an
		// empty list.
		if (this.grpAlterInfos != null) {
			_os.write(this.grpAlterInfos, 3);
		}
	}

	static ArrayList cache_grpAlterInfos;
}
