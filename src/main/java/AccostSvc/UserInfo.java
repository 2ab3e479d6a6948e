/*
 * Wraps one nick string at tag 0, the user details embedded at tag 2 of RichMsg.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct {
	public String nick = "";

	public UserInfo() {
	}

	public UserInfo(String nick) {
		this.nick = nick;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.nick, "nick");
	}

	public void readFrom(JceInputStream _is) {
		this.nick = _is.readString(0, false);
	}

	public void writeTo(JceOutputStream _os) {
		// A null nick leaves tag 0 out, so the encoded struct is then empty.
		if (this.nick != null) {
			_os.write(this.nick, 0);
		}
	}
}
