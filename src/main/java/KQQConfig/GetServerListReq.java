/*
 * Carries a list of uins kept as strings, a time value, an IMSI string and a network type, as tags
 * 0 to 3. The list and the IMSI are written only when non-null, while the two ints are always
 * written.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetServerListReq extends JceStruct {
	public ArrayList uins = null;

	public int time = 0;

	public String imsi = "";

	public int netType = 0;

	public GetServerListReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uins, "uins");
		_ds.display(this.time, "time");
		_ds.display(this.imsi, "imsi");
		_ds.display(this.netType, "netType");
	}

	public void readFrom(JceInputStream _is) {
		// The String element tells the reader to decode tag 0 as a list of strings, so uins arrive
		// as text rather than numbers. The prototype is created once and shared.
		if (cache_uins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_uins = tmp1;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 0, false);
		this.time = _is.read(this.time, 1, false);
		this.imsi = _is.readString(2, false);
		this.netType = _is.read(this.netType, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.uins != null) {
			_os.write(this.uins, 0);
		}
		_os.write(this.time, 1);
		if (this.imsi != null) {
			_os.write(this.imsi, 2);
		}
		_os.write(this.netType, 3);
	}

	static ArrayList cache_uins;
}
