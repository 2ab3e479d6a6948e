/*
 * Request that lists user ids to add to a black list, laid out the same as the delete request: a
 * header at tag 0 and a list of ids at tag 1. The static prototypes guide decoding, and encoding
 * leaves out any null field.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ReqInsertBlackList extends JceStruct {
	public ReqHeader header = null;

	public ArrayList uins = null;

	public ReqInsertBlackList() {
	}

	/**
	 * Both arguments are kept by reference, so later changes to the list show up in the next
	 * writeTo.
	 */
	public ReqInsertBlackList(ReqHeader header, ArrayList uins) {
		this.header = header;
		this.uins = uins;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.uins, "uins");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new ReqHeader();
		}
		this.header = (ReqHeader) _is.read(cache_header, 0, false);
		// A one-element list of Long is the decoder's template for tag 1; it is made on first use
		// and kept for all instances.
		if (cache_uins == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_uins = tmp1;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		if (this.uins != null) {
			_os.write(this.uins, 1);
		}
	}

	static ReqHeader cache_header;

	static ArrayList cache_uins;
}
