/*
 * Names the member leaving a group by uin at tag 0. The uin is set by the constructor or readFrom
 * and is always written by writeTo.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QuitGrp extends JceStruct {
	public long memberUin = 0L;

	public QuitGrp() {
	}

	public QuitGrp(long memberUin) {
		this.memberUin = memberUin;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.memberUin, "memberUin");
	}

	public void readFrom(JceInputStream _is) {
		this.memberUin = _is.read(this.memberUin, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.memberUin, 0);
	}
}
