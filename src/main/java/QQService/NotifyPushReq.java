/*
 * Push request made of a command string at tag 0 and a map of pushed messages at tag 1, which
 * getPushMsgs exposes after readFrom. Null fields are left out on write.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NotifyPushReq extends JceStruct {
	public String cmd = "";

	public Map pushMsgs = null;

	public NotifyPushReq() {
	}

	public Map getPushMsgs() {
		return this.pushMsgs;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.cmd, "cmd");
		_ds.display(this.pushMsgs, "pushMsgs");
	}

	public void readFrom(JceInputStream _is) {
		this.cmd = _is.readString(0, false);
		if (cache_pushMsgs == null) {
			Map tmp1 = new HashMap();
			// A one-entry template map from Long 0 to an empty SvcMsgPush tells the stream the key
			// and value types of tag 1.
			tmp1.put(Long.valueOf(0L), new SvcMsgPush());
			cache_pushMsgs = tmp1;
		}
		this.pushMsgs = (Map) _is.read(cache_pushMsgs, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.cmd != null) {
			_os.write(this.cmd, 0);
		}
		if (this.pushMsgs != null) {
			_os.write(this.pushMsgs, 1);
		}
	}

	static Map cache_pushMsgs;
}
