/*
 * A JCE-encoded pair of troop identifiers. writeTo puts troopuin at tag 0 and troopcode at tag 1,
 * and readFrom reads those same tags back through the setters, so the two methods must keep their
 * tag numbers in step. Both fields start at 0.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class stTroopNum extends JceStruct {
	public long troopuin = 0L;

	public long troopcode = 0L;

	public stTroopNum() {
		setTroopuin(this.troopuin);
		setTroopcode(this.troopcode);
	}

	public stTroopNum(long troopuin, long troopcode) {
		setTroopuin(troopuin);
		setTroopcode(troopcode);
	}

	public String className() {
		return "friendlist.stTroopNum";
	}

	public void setTroopuin(long troopuin) {
		this.troopuin = troopuin;
	}

	public void setTroopcode(long troopcode) {
		this.troopcode = troopcode;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.troopuin, "troopuin");
		_ds.display(this.troopcode, "troopcode");
	}

	public boolean equals(Object o) {
		stTroopNum t = (stTroopNum) o;
		return JceUtil.equals(this.troopuin, t.troopuin)
				&& JceUtil.equals(this.troopcode, t.troopcode);
	}

	public void readFrom(JceInputStream _is) {
		// Neither read is required. The current field value is passed as the default, so a tag
		// missing from the stream leaves that field unchanged instead of failing.
		setTroopuin(_is.read(this.troopuin, 0, false));
		setTroopcode(_is.read(this.troopcode, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.troopuin, 0);
		_os.write(this.troopcode, 1);
	}
}
