/*
 * Wraps a single UserData under JCE tag 0; writeTo skips the tag when it is null, and readFrom
 * decodes it through a static prototype created on first use.
 */
package EncounterSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespGetEncounterV2 extends JceStruct {
	public UserData userData = null;

	public RespGetEncounterV2() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.userData, "userData");
	}

	/**
	 * The prototype is shared by all instances; only its type matters for the read.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_userData == null) {
			cache_userData = new UserData();
		}
		this.userData = (UserData) _is.read(cache_userData, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.userData != null) {
			_os.write(this.userData, 0);
		}
	}

	static UserData cache_userData;
}
