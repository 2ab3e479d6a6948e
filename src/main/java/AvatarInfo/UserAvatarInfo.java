/*
 * One user's avatar entry: the uin, a user-defined flag, a download address string and a timestamp
 * at tags 0 to 3.
 */
package AvatarInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserAvatarInfo extends JceStruct {
	public long uin = 0L;

	public byte userDefineFlag = 0;

	public String downloadUrl = "";

	public long timestamp = 0L;

	/**
	 * No field constructor is provided; values come from readFrom or direct field assignment.
	 */
	public UserAvatarInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.userDefineFlag, "userDefineFlag");
		_ds.display(this.downloadUrl, "downloadUrl");
		_ds.display(this.timestamp, "timestamp");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		this.userDefineFlag = _is.read(this.userDefineFlag, 1, false);
		// The string tag is read with readString, which takes no fallback value, while the numeric
		// tags keep the current field value when absent.
		this.downloadUrl = _is.readString(2, false);
		this.timestamp = _is.read(this.timestamp, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.userDefineFlag, 1);
		// Only downloadUrl is optional on write; uin, the flag and timestamp are always emitted.
		if (this.downloadUrl != null) {
			_os.write(this.downloadUrl, 2);
		}
		_os.write(this.timestamp, 3);
	}
}
