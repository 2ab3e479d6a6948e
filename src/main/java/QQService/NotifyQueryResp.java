/*
 * Query reply holding a result code, an interval and a map of push messages at tags 0 to 2, which
 * the three getters read after readFrom. The two ints are always written, and the map only when it
 * is not null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NotifyQueryResp extends JceStruct {
	public int result = 0;

	public int interval = 0;

	public Map pushMsgs = null;

	public NotifyQueryResp() {
	}

	public int getResult() {
		return this.result;
	}

	public int getInterval() {
		return this.interval;
	}

	public Map getPushMsgs() {
		return this.pushMsgs;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.interval, "interval");
		_ds.display(this.pushMsgs, "pushMsgs");
	}

	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		this.interval = _is.read(this.interval, 1, false);
		if (cache_pushMsgs == null) {
			// The template map from Long 0 to an empty SvcMsgPush gives the stream the key and
			// value types of tag 2.
			Map tmp1 = new HashMap();
			tmp1.put(Long.valueOf(0L), new SvcMsgPush());
			cache_pushMsgs = tmp1;
		}
		this.pushMsgs = (Map) _is.read(cache_pushMsgs, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		_os.write(this.interval, 1);
		if (this.pushMsgs != null) {
			_os.write(this.pushMsgs, 2);
		}
	}

	static Map cache_pushMsgs;
}
