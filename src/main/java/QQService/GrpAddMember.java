/*
 * Lists the member uins added to a group together with a time value, at tags 0 and 1. The list is
 * written only if it is not null, and the time is always written.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GrpAddMember extends JceStruct {
	public ArrayList memberUins = null;

	public long time = 0L;

	public GrpAddMember() {
	}

	public GrpAddMember(ArrayList memberUins, long time) {
		this.memberUins = memberUins;
		this.time = time;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.memberUins, "memberUins");
		_ds.display(this.time, "time");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_memberUins == null) {
			// A one-element list holding Long 0 tells the stream the element type of tag 0. It is
			// built on the first decode and shared across instances.
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_memberUins = tmp1;
		}
		this.memberUins = (ArrayList) _is.read(cache_memberUins, 0, false);
		this.time = _is.read(this.time, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.memberUins != null) {
			_os.write(this.memberUins, 0);
		}
		_os.write(this.time, 1);
	}

	static ArrayList cache_memberUins;
}
