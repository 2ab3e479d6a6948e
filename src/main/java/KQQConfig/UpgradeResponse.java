/*
 * Wraps an int type and a list of UpgradeInfo entries under JCE tags 0 and 1. writeTo omits the
 * list when it is null, and readFrom decodes the list against a static template list.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UpgradeResponse extends JceStruct {
	public int type = 0;

	public ArrayList upgradeInfoList = null;

	public UpgradeResponse() {
	}

	public ArrayList getUpgradeInfoList() {
		return this.upgradeInfoList;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.upgradeInfoList, "upgradeInfoList");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		// The template is built on the first decode and then shared by every instance. Its one
		// UpgradeInfo element only tells the reader which element type to build.
		if (cache_upgradeInfoList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new UpgradeInfo());
			cache_upgradeInfoList = tmp1;
		}
		this.upgradeInfoList = (ArrayList) _is.read(cache_upgradeInfoList, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		if (this.upgradeInfoList != null) {
			_os.write(this.upgradeInfoList, 1);
		}
	}

	static ArrayList cache_upgradeInfoList;
}
