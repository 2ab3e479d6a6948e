/*
 * Decodes a refresh interval, a list flag and two lists of ServerInfo, one for mobile and one for
 * wifi, at tags 0 to 3. Each list is read with its own ServerInfo prototype and written only when
 * non-null, so either list can be absent from the output.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ServerListRes extends JceStruct {
	public int refreshInterval = 0;

	public int listFlag = 0;

	public ArrayList mobileServerList = null;

	public ArrayList wifiServerList = null;

	public ServerListRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.refreshInterval, "refreshInterval");
		_ds.display(this.listFlag, "listFlag");
		_ds.display(this.mobileServerList, "mobileServerList");
		_ds.display(this.wifiServerList, "wifiServerList");
	}

	public void readFrom(JceInputStream _is) {
		this.refreshInterval = _is.read(this.refreshInterval, 0, false);
		this.listFlag = _is.read(this.listFlag, 1, false);
		// A one-element list holding a blank ServerInfo tells the reader to decode tag 2 as
		// ServerInfo structs. It is built once and shared by all instances, and the wifi list gets
		// a matching prototype for tag 3.
		if (cache_mobileServerList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new ServerInfo());
			cache_mobileServerList = tmp1;
		}
		this.mobileServerList = (ArrayList) _is.read(cache_mobileServerList, 2, false);
		if (cache_wifiServerList == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new ServerInfo());
			cache_wifiServerList = tmp2;
		}
		this.wifiServerList = (ArrayList) _is.read(cache_wifiServerList, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.refreshInterval, 0);
		_os.write(this.listFlag, 1);
		if (this.mobileServerList != null) {
			_os.write(this.mobileServerList, 2);
		}
		if (this.wifiServerList != null) {
			_os.write(this.wifiServerList, 3);
		}
	}

	static ArrayList cache_mobileServerList;

	static ArrayList cache_wifiServerList;
}
