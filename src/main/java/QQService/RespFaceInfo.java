/*
 * Carries only a RespHead at tag 0, so the reply's whole content is that header's result code.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespFaceInfo extends JceStruct {
	public RespHead header = null;

	public RespFaceInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
	}

	public void readFrom(JceInputStream _is) {
		// Builds the shared header template once, so later decodes reuse it.
		if (cache_header == null) {
			cache_header = new RespHead();
		}
		this.header = (RespHead) _is.read(cache_header, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
	}

	static RespHead cache_header;
}
