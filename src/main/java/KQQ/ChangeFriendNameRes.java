/*
 * Carries a single int result under JCE tag 0, always written; readFrom keeps the current value
 * when the tag is missing, which is zero on a new instance.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChangeFriendNameRes extends JceStruct {
	public int result = 0;

	public ChangeFriendNameRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
	}

	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
	}
}
