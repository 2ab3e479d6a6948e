/*
 * Bundles a uin, a one-byte type and a list of GroupFilterInfo entries into one record and
 * serializes it through JCE under tags 0, 1 and 2. Tags are written and read in the same order,
 * and the filter list is the only field that can be left out of the encoding, which happens when
 * it is null.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcRequestBatchSetGroupFilter extends JceStruct {
	public long uin = 0L;

	public byte type = 0;

	public ArrayList groupFilters = null;

	public SvcRequestBatchSetGroupFilter() {
		setUin(this.uin);
		setType(this.type);
		setGroupFilters(this.groupFilters);
	}

	public SvcRequestBatchSetGroupFilter(long uin, byte type, ArrayList groupFilters) {
		setUin(uin);
		setType(type);
		setGroupFilters(groupFilters);
	}

	public String className() {
		return "BrareRex.SvcRequestBatchSetGroupFilter";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getType() {
		return this.type;
	}

	/**
	 * Keeps the caller's list reference without copying it or checking its element type.
	 */
	public void setGroupFilters(ArrayList groupFilters) {
		this.groupFilters = groupFilters;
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
		_ds.display(this.type, "type");
		_ds.display(this.groupFilters, "groupFilters");
	}

	public boolean equals(Object o) {
		SvcRequestBatchSetGroupFilter t = (SvcRequestBatchSetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.groupFilters, t.groupFilters);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setType(_is.read(this.type, 1, false));
		// The shared template list holds one default GroupFilterInfo, created on the first
		// readFrom of any instance, so the stream decodes each tag 2 element as that struct type.
		if (cache_groupFilters == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new GroupFilterInfo());
			cache_groupFilters = tmp1;
		}
		setGroupFilters((ArrayList) _is.read(cache_groupFilters, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.type, 1);
		if (this.groupFilters != null) {
			_os.write(this.groupFilters, 2);
		}
	}

	static ArrayList cache_groupFilters;
}
