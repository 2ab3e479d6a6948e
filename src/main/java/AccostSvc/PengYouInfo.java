/*
 * Holds three profile strings at tags 0 to 2, a nick, a face image address and a location, for JCE
 * encoding and decoding.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PengYouInfo extends JceStruct {
	public String nick = "";

	public String faceUrl = "";

	public String location = "";

	public PengYouInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.nick, "nick");
		_ds.display(this.faceUrl, "faceUrl");
		_ds.display(this.location, "location");
	}

	/**
	 * No constructor takes these values, so instances are filled either field by field or by this
	 * method.
	 */
	public void readFrom(JceInputStream _is) {
		this.nick = _is.readString(0, false);
		this.faceUrl = _is.readString(1, false);
		this.location = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Each string is written only when non-null, so a null leaves its tag absent.
		if (this.nick != null) {
			_os.write(this.nick, 0);
		}
		if (this.faceUrl != null) {
			_os.write(this.faceUrl, 1);
		}
		if (this.location != null) {
			_os.write(this.location, 2);
		}
	}
}
