/*
 * Packs a picture type and a flag as JCE integers under tags 0 and 1. An instance is built either
 * empty or from both values through the two-argument constructor.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestRefreshVPic extends JceStruct {
	public int picType = 0;

	public int flag = 0;

	public RequestRefreshVPic() {
	}

	public RequestRefreshVPic(int picType, int flag) {
		this.picType = picType;
		this.flag = flag;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.picType, "picType");
		_ds.display(this.flag, "flag");
	}

	public void readFrom(JceInputStream _is) {
		this.picType = _is.read(this.picType, 0, false);
		this.flag = _is.read(this.flag, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Both integers are always written, even when zero, since primitive fields have no absent
		// state here.
		_os.write(this.picType, 0);
		_os.write(this.flag, 1);
	}
}
