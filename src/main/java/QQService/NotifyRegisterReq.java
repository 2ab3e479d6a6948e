/*
 * Registration request with a request type, pushIds and a uin at tags 0 to 2, plus a map of push
 * names at tag 3. Callers fill it through the four setters and then call writeTo, which always
 * emits the three numbers and emits the map only if it is not null. readFrom restores the same
 * tags in ascending order.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NotifyRegisterReq extends JceStruct {
	public byte reqType = 0;

	public long pushIds = 0L;

	public long uin = 0L;

	public Map pushNames = null;

	public NotifyRegisterReq() {
	}

	public void setReqType(byte reqType) {
		this.reqType = reqType;
	}

	public void setPushIds(long pushIds) {
		this.pushIds = pushIds;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void setPushNames(Map pushNames) {
		this.pushNames = pushNames;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reqType, "reqType");
		_ds.display(this.pushIds, "pushIds");
		_ds.display(this.uin, "uin");
		_ds.display(this.pushNames, "pushNames");
	}

	public void readFrom(JceInputStream _is) {
		this.reqType = _is.read(this.reqType, 0, false);
		this.pushIds = _is.read(this.pushIds, 1, false);
		this.uin = _is.read(this.uin, 2, false);
		if (cache_pushNames == null) {
			Map tmp1 = new HashMap();
			// The template map from Long 0 to a string declares tag 3 as long keys with string
			// values.
			tmp1.put(Long.valueOf(0L), "");
			cache_pushNames = tmp1;
		}
		this.pushNames = (Map) _is.read(cache_pushNames, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.pushIds, 1);
		_os.write(this.uin, 2);
		if (this.pushNames != null) {
			_os.write(this.pushNames, 3);
		}
	}

	static Map cache_pushNames;
}
