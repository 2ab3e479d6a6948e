/*
 * Carries a request with a type code, a uin and a list of short field ids, encoded and decoded as
 * JCE tags 0, 1 and 2 in that order; display prints the same three fields for debugging output.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ProfFriendInfoReq extends JceStruct {
	public int reqType = 0;

	public long uin = 0L;

	public ArrayList fieldIds = null;

	public ProfFriendInfoReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reqType, "reqType");
		_ds.display(this.uin, "uin");
		_ds.display(this.fieldIds, "fieldIds");
	}

	public void readFrom(JceInputStream _is) {
		this.reqType = _is.read(this.reqType, 0, false);
		this.uin = _is.read(this.uin, 1, false);
		// This prototype is built on the first read and shared by every instance. Its single Short
		// element tells the JCE reader to decode tag 2 as a list of shorts.
		if (cache_fieldIds == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Short.valueOf((short) 0));
			cache_fieldIds = tmp1;
		}
		this.fieldIds = (ArrayList) _is.read(cache_fieldIds, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.uin, 1);
		if (this.fieldIds != null) {
			_os.write(this.fieldIds, 2);
		}
	}

	static ArrayList cache_fieldIds;
}
