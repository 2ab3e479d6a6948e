/*
 * Holds one map at tag 0, read with Long keys and String values and written only when non-null.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ProfUsrFullInfoRes extends JceStruct {
	public Map comments = null;

	public ProfUsrFullInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.comments, "comments");
	}

	public void readFrom(JceInputStream _is) {
		// The single entry, 0L mapped to a String, only describes the key and value types to the
		// reader. It is created on the first read and shared.
		if (cache_comments == null) {
			Map tmp1 = new HashMap();
			tmp1.put(Long.valueOf(0L), "");
			cache_comments = tmp1;
		}
		this.comments = (Map) _is.read(cache_comments, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.comments != null) {
			_os.write(this.comments, 0);
		}
	}

	static Map cache_comments;
}
