/*
 * Carries one string, groupName, at tag 0, and needs no template because strings have their own
 * read method.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetGrpData extends JceStruct {
	public String groupName = "";

	public SetGrpData() {
	}

	public SetGrpData(String groupName) {
		this.groupName = groupName;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.groupName, "groupName");
	}

	public void readFrom(JceInputStream _is) {
		this.groupName = _is.readString(0, false);
	}

	public void writeTo(JceOutputStream _os) {
		// A null name is left out, while the empty-string default is written as it is.
		if (this.groupName != null) {
			_os.write(this.groupName, 0);
		}
	}
}
