/*
 * Describes one group member as a uin, a nature byte and a name at tags 0 to 2. The three-argument
 * constructor fills all fields for sending, and the empty one is used as GrpMemberNatureAlter's
 * list template and before readFrom. Only the name is skipped on write, when it is null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GrpMemberNature extends JceStruct {
	public long memberUin = 0L;

	public byte nature = 0;

	public String name = "";

	public GrpMemberNature() {
	}

	public GrpMemberNature(long memberUin, byte nature, String name) {
		this.memberUin = memberUin;
		this.nature = nature;
		this.name = name;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.memberUin, "memberUin");
		_ds.display(this.nature, "nature");
		_ds.display(this.name, "name");
	}

	public void readFrom(JceInputStream _is) {
		this.memberUin = _is.read(this.memberUin, 0, false);
		this.nature = _is.read(this.nature, 1, false);
		this.name = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.memberUin, 0);
		_os.write(this.nature, 1);
		if (this.name != null) {
			_os.write(this.name, 2);
		}
	}
}
