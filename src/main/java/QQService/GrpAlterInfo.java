/*
 * Carries a group id and a list of GrpInfoItem entries at tags 0 and 1. The id is always encoded,
 * and the list only when it is not null.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GrpAlterInfo extends JceStruct {
	public long grpId = 0L;

	public ArrayList grpInfoItems = null;

	public GrpAlterInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.grpId, "grpId");
		_ds.display(this.grpInfoItems, "grpInfoItems");
	}

	public void readFrom(JceInputStream _is) {
		this.grpId = _is.read(this.grpId, 0, false);
		if (cache_grpInfoItems == null) {
			ArrayList tmp1 = new ArrayList();
			// A default GrpInfoItem inside the template list shows the stream which struct to
			// build for each element of tag 1.
			tmp1.add(new GrpInfoItem());
			cache_grpInfoItems = tmp1;
		}
		this.grpInfoItems = (ArrayList) _is.read(cache_grpInfoItems, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.grpId, 0);
		if (this.grpInfoItems != null) {
			_os.write(this.grpInfoItems, 1);
		}
	}

	static ArrayList cache_grpInfoItems;
}
