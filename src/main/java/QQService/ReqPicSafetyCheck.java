/*
 * Packs a ReqHead at tag 0, an otherUin long at tag 1 and an int scene at tag 2. readFrom and
 * writeTo mirror each other tag for tag, and only the header can be left out of the encoding.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqPicSafetyCheck extends JceStruct {
	public ReqHead header = null;

	public long otherUin = 0L;

	public int scene = 0;

	public ReqPicSafetyCheck() {
	}

	public ReqPicSafetyCheck(ReqHead header, long otherUin, int scene) {
		this.header = header;
		this.otherUin = otherUin;
		this.scene = scene;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.otherUin, "otherUin");
		_ds.display(this.scene, "scene");
	}

	public void readFrom(JceInputStream _is) {
		// The template is static and created on first use, so all instances share one.
		if (cache_header == null) {
			cache_header = new ReqHead();
		}
		this.header = (ReqHead) _is.read(cache_header, 0, false);
		this.otherUin = _is.read(this.otherUin, 1, false);
		this.scene = _is.read(this.scene, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Skipping a null header leaves tag 0 out, while otherUin and scene are always written.
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		_os.write(this.otherUin, 1);
		_os.write(this.scene, 2);
	}

	static ReqHead cache_header;
}
