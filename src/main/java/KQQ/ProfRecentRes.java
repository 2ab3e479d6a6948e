/*
 * Decodes a result code at tag 0 and a list of FriendUinInfo structs at tag 1; writeTo skips the
 * list when it is null.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ProfRecentRes extends JceStruct {
	public int result = 0;

	public ArrayList uinInfos = null;

	public ProfRecentRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.uinInfos, "uinInfos");
	}

	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		// A one-element prototype list holding a blank FriendUinInfo tells the reader to decode
		// each element as that struct. It is made on first use and shared across instances.
		if (cache_uinInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new FriendUinInfo());
			cache_uinInfos = tmp1;
		}
		this.uinInfos = (ArrayList) _is.read(cache_uinInfos, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		if (this.uinInfos != null) {
			_os.write(this.uinInfos, 1);
		}
	}

	static ArrayList cache_uinInfos;
}
