/*
 * Describes a task as tags 0 to 4 in this order: a type, a check time, a list of string uins, a
 * boolean flag and a list of int app ids. The two lists are the only fields writeTo can omit,
 * which it does when they are null.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PortraitRestoreTask extends JceStruct {
	public int type = 0;

	public int checkTime = 0;

	public ArrayList uins = null;

	public boolean flag = false;

	public ArrayList appids = null;

	public PortraitRestoreTask() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.checkTime, "checkTime");
		_ds.display(this.uins, "uins");
		_ds.display(this.flag, "flag");
		_ds.display(this.appids, "appids");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		this.checkTime = _is.read(this.checkTime, 1, false);
		// A String element makes tag 2 decode as a list of strings.
		if (cache_uins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_uins = tmp1;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 2, false);
		this.flag = _is.read(this.flag, 3, false);
		// An Integer element makes tag 4 decode as a list of ints. Both prototypes are built once
		// and shared by all instances.
		if (cache_appids == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(Integer.valueOf(0));
			cache_appids = tmp2;
		}
		this.appids = (ArrayList) _is.read(cache_appids, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		_os.write(this.checkTime, 1);
		if (this.uins != null) {
			_os.write(this.uins, 2);
		}
		_os.write(this.flag, 3);
		if (this.appids != null) {
			_os.write(this.appids, 4);
		}
	}

	static ArrayList cache_uins;

	static ArrayList cache_appids;
}
