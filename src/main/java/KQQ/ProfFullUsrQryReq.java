/*
 * Holds a profile query for a list of uins, sent with an app id, a session key, the caller's uin,
 * a query type and a version. writeTo and readFrom use tags 0 to 5 in field order, and the
 * six-argument constructor fills every field at once.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ProfFullUsrQryReq extends JceStruct {
	public int appId = 0;

	public String sessionKey = "";

	public long uin = 0L;

	public ArrayList uins = null;

	public int queryType = 0;

	public int version = 0;

	public ProfFullUsrQryReq() {
	}

	public ProfFullUsrQryReq(int appId, String sessionKey, long uin, ArrayList uins, int queryType, int version) {
		this.appId = appId;
		this.sessionKey = sessionKey;
		this.uin = uin;
		this.uins = uins;
		this.queryType = queryType;
		this.version = version;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.appId, "appId");
		_ds.display(this.sessionKey, "sessionKey");
		_ds.display(this.uin, "uin");
		_ds.display(this.uins, "uins");
		_ds.display(this.queryType, "queryType");
		_ds.display(this.version, "version");
	}

	public void readFrom(JceInputStream _is) {
		this.appId = _is.read(this.appId, 0, false);
		// Unlike the numeric reads, readString is not given the current value. The result comes
		// only from the stream, so the field's initial empty string is not kept as a fallback.
		this.sessionKey = _is.readString(1, false);
		this.uin = _is.read(this.uin, 2, false);
		// The single Long element marks tag 3 as a list of longs; the prototype is built once and
		// shared.
		if (cache_uins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_uins = tmp1;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 3, false);
		this.queryType = _is.read(this.queryType, 4, false);
		this.version = _is.read(this.version, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.appId, 0);
		if (this.sessionKey != null) {
			_os.write(this.sessionKey, 1);
		}
		_os.write(this.uin, 2);
		if (this.uins != null) {
			_os.write(this.uins, 3);
		}
		_os.write(this.queryType, 4);
		_os.write(this.version, 5);
	}

	static ArrayList cache_uins;
}
