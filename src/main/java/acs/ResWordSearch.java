/*
 * A search response: a list of Software on tag 0 and an int total on tag 1. total is carried
 * separately, and nothing here ties it to the size of the list.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ResWordSearch extends JceStruct {
	public ArrayList softwares = null;

	/**
	 * Written even when it is 0, unlike the list, which is skipped when null.
	 */
	public int total = 0;

	public ResWordSearch() {
		setSoftwares(this.softwares);
		setTotal(this.total);
	}

	public ResWordSearch(ArrayList softwares, int total) {
		setSoftwares(softwares);
		setTotal(total);
	}

	public String className() {
		return "acs.ResWordSearch";
	}

	public void setSoftwares(ArrayList softwares) {
		this.softwares = softwares;
	}

	public ArrayList getSoftwares() {
		return this.softwares;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return this.total;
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
		_ds.display(this.softwares, "softwares");
		_ds.display(this.total, "total");
	}

	public boolean equals(Object o) {
		ResWordSearch t = (ResWordSearch) o;
		return JceUtil.equals(this.softwares, t.softwares)
				&& JceUtil.equals(this.total, t.total);
	}

	public void readFrom(JceInputStream _is) {
		// The shared template holds one Software so that list entries decode as Software. It is
		// filled once and then reused across instances.
		if (cache_softwares == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new Software());
			cache_softwares = tmp1;
		}
		setSoftwares((ArrayList) _is.read(cache_softwares, 0, false));
		// Read after the list, matching the tag order that writeTo uses.
		setTotal(_is.read(this.total, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.softwares != null) {
			_os.write(this.softwares, 0);
		}
		_os.write(this.total, 1);
	}

	static ArrayList cache_softwares;
}
