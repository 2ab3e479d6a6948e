/*
 * Request message that pairs the caller's uin with a list of troop uins. writeTo serializes them
 * to JCE tags 0 and 1, and readFrom reads them back at the same tags.
 */
package friendlist;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetMultiTroopInfoReq extends JceStruct {
	public long uin = 0L;

	public ArrayList troopUinList = null;

	public GetMultiTroopInfoReq() {
		setUin(this.uin);
		setTroopUinList(this.troopUinList);
	}

	public GetMultiTroopInfoReq(long uin, ArrayList troopUinList) {
		setUin(uin);
		setTroopUinList(troopUinList);
	}

	public String className() {
		return "friendlist.GetMultiTroopInfoReq";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setTroopUinList(ArrayList troopUinList) {
		this.troopUinList = troopUinList;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.troopUinList, "troopUinList");
	}

	public boolean equals(Object o) {
		GetMultiTroopInfoReq t = (GetMultiTroopInfoReq) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.troopUinList, t.troopUinList);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		// The prototype list holds a single Long 0, which makes the stream decode tag 1 as a list
		// of longs. It is built once and shared by all instances through the static field.
		if (cache_troopUinList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_troopUinList = tmp1;
		}
		setTroopUinList((ArrayList) _is.read(cache_troopUinList, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		// Tag 1 is written only when the list is non-null; uin is always written, even when it is
		// 0.
		if (this.troopUinList != null) {
			_os.write(this.troopUinList, 1);
		}
	}

	static ArrayList cache_troopUinList;
}
