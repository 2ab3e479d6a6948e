/*
 * Registration reply with the uin at tag 0 and a map at tag 1, which getPushMsgs returns. The map
 * is encoded only when it is not null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NotifyRegisterResp extends JceStruct {
	public long uin = 0L;

	public Map pushMsgs = null;

	public NotifyRegisterResp() {
	}

	public Map getPushMsgs() {
		return this.pushMsgs;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.pushMsgs, "pushMsgs");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		if (cache_pushMsgs == null) {
			Map tmp1 = new HashMap();
			// Unlike NotifyQueryResp, this template maps Long keys to strings, so tag 1 decodes as
			// long-to-string entries rather than SvcMsgPush structs.
			tmp1.put(Long.valueOf(0L), "");
			cache_pushMsgs = tmp1;
		}
		this.pushMsgs = (Map) _is.read(cache_pushMsgs, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.pushMsgs != null) {
			_os.write(this.pushMsgs, 1);
		}
	}

	static Map cache_pushMsgs;
}
