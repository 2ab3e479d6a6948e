/*
 * Holds one map at tag 0, decoded with Long keys and Integer values and written only when
 * non-null.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ProfSigSetResp extends JceStruct {
	public Map resultMap = null;

	public ProfSigSetResp() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.resultMap, "resultMap");
	}

	public void readFrom(JceInputStream _is) {
		// The one-entry prototype, 0L mapped to 0, exists only to give the reader those key and
		// value types. It is built once and shared by all instances.
		if (cache_resultMap == null) {
			Map tmp1 = new HashMap();
			tmp1.put(Long.valueOf(0L), Integer.valueOf(0));
			cache_resultMap = tmp1;
		}
		this.resultMap = (Map) _is.read(cache_resultMap, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.resultMap != null) {
			_os.write(this.resultMap, 0);
		}
	}

	static Map cache_resultMap;
}
