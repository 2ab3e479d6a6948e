/*
 * Carries basic user info as three integers at JCE tags 0 to 2 and nick as bytes at tag 3.
 * readFrom and writeTo use these tags in the same order, and display prints all four.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserSimpleInfo extends JceStruct {
	public int face = 0;

	public int age = 0;

	public int gender = 0;

	public byte[] nick = null;

	public UserSimpleInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.face, "face");
		_ds.display(this.age, "age");
		_ds.display(this.gender, "gender");
		_ds.display(this.nick, "nick");
	}

	public void readFrom(JceInputStream _is) {
		// Each integer keeps its current value when its tag is absent, so a reused instance can
		// carry values left over from an earlier decode.
		this.face = _is.read(this.face, 0, false);
		this.age = _is.read(this.age, 1, false);
		this.gender = _is.read(this.gender, 2, false);
		if (cache_nick == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_nick = tmp1;
		}
		this.nick = (byte[]) _is.read(cache_nick, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.face, 0);
		_os.write(this.age, 1);
		_os.write(this.gender, 2);
		if (this.nick != null) {
			_os.write(this.nick, 3);
		}
	}

	static byte[] cache_nick;
}
