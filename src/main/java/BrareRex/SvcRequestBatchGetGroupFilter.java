/*
 * Builds a record made of a uin, a one-byte type and a raw ArrayList of group codes, and
 * serializes it through JCE under tags 0, 1 and 2. The list is the only optional part: writeTo
 * omits tag 2 when it is null, and readFrom decodes it using a shared template list.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcRequestBatchGetGroupFilter extends JceStruct {
	public long uin = 0L;

	public byte type = 0;

	public ArrayList groupCodes = null;

	public SvcRequestBatchGetGroupFilter() {
		setUin(this.uin);
		setType(this.type);
		setGroupCodes(this.groupCodes);
	}

	public SvcRequestBatchGetGroupFilter(long uin, byte type, ArrayList groupCodes) {
		setUin(uin);
		setType(type);
		setGroupCodes(groupCodes);
	}

	public String className() {
		return "BrareRex.SvcRequestBatchGetGroupFilter";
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
	 * Stores the caller's list reference without copying, so later edits to that list change what
	 * writeTo emits.
	 */
	public void setGroupCodes(ArrayList groupCodes) {
		this.groupCodes = groupCodes;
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
		_ds.display(this.groupCodes, "groupCodes");
	}

	public boolean equals(Object o) {
		SvcRequestBatchGetGroupFilter t = (SvcRequestBatchGetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.groupCodes, t.groupCodes);
	}

	public void readFrom(JceInputStream _is) {
		setUin(_is.read(this.uin, 0, false));
		setType(_is.read(this.type, 1, false));
		// cache_groupCodes is built once, on the first decode by any instance, as a list holding a
		// single Long 0; the stream uses it only as an element-type template so tag 2 decodes as a
		// list of longs.
		if (cache_groupCodes == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(Long.valueOf(0L));
			cache_groupCodes = tmp1;
		}
		setGroupCodes((ArrayList) _is.read(cache_groupCodes, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.type, 1);
		if (this.groupCodes != null) {
			_os.write(this.groupCodes, 2);
		}
	}

	static ArrayList cache_groupCodes;
}
