/*
 * Carries a config version, two last-time stamps and a list of string uins as tags 0 to 3. The
 * ints are always written and the list only when non-null. The version and time fields share names
 * with fields of SdkConfRes, which carries them at tags 2, 3 and 5.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SDKConfReq extends JceStruct {
	public int confVersion = 0;

	public int sdkLastTime = 0;

	public int espLastTime = 0;

	public ArrayList uins = null;

	public SDKConfReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.confVersion, "confVersion");
		_ds.display(this.sdkLastTime, "sdkLastTime");
		_ds.display(this.espLastTime, "espLastTime");
		_ds.display(this.uins, "uins");
	}

	public void readFrom(JceInputStream _is) {
		this.confVersion = _is.read(this.confVersion, 0, false);
		this.sdkLastTime = _is.read(this.sdkLastTime, 1, false);
		this.espLastTime = _is.read(this.espLastTime, 2, false);
		// The String element makes tag 3 decode as a list of strings; the prototype is built once
		// and shared.
		if (cache_uins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_uins = tmp1;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.confVersion, 0);
		_os.write(this.sdkLastTime, 1);
		_os.write(this.espLastTime, 2);
		if (this.uins != null) {
			_os.write(this.uins, 3);
		}
	}

	static ArrayList cache_uins;
}
