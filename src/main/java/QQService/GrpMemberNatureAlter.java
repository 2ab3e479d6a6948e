/*
 * Wraps a list of GrpMemberNature records at tag 0, which is omitted on write when the list is
 * null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GrpMemberNatureAlter extends JceStruct {
	public ArrayList memberList = null;

	public GrpMemberNatureAlter() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.memberList, "memberList");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_memberList == null) {
			ArrayList tmp1 = new ArrayList();
			// The template list holds one empty GrpMemberNature so the stream knows each element
			// of tag 0 is that struct. It is created on the first read and shared.
			tmp1.add(new GrpMemberNature());
			cache_memberList = tmp1;
		}
		this.memberList = (ArrayList) _is.read(cache_memberList, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.memberList != null) {
			_os.write(this.memberList, 0);
		}
	}

	static ArrayList cache_memberList;
}
