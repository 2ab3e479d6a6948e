/*
 * A response holding one list of Software on tag 0. On first use, readFrom builds a shared
 * one-element template of Software so that the stream decodes each list entry as a Software.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ResRandomFirstRelease extends JceStruct {
	/**
	 * Null until it is set or read. A null list writes nothing, so an empty response encodes as no
	 * fields.
	 */
	public ArrayList softList = null;

	public ResRandomFirstRelease() {
		setSoftList(this.softList);
	}

	public ResRandomFirstRelease(ArrayList softList) {
		setSoftList(softList);
	}

	public String className() {
		return "acs.ResRandomFirstRelease";
	}

	public void setSoftList(ArrayList softList) {
		this.softList = softList;
	}

	public ArrayList getSoftList() {
		return this.softList;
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
		_ds.display(this.softList, "softList");
	}

	public boolean equals(Object o) {
		ResRandomFirstRelease t = (ResRandomFirstRelease) o;
		return JceUtil.equals(this.softList, t.softList);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_softList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new Software());
			cache_softList = tmp1;
		}
		// The cast holds because the template passed to read is an ArrayList.
		setSoftList((ArrayList) _is.read(cache_softList, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.softList != null) {
			_os.write(this.softList, 0);
		}
	}

	static ArrayList cache_softList;
}
