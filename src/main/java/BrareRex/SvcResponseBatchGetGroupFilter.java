/*
 * Carries a batch group-filter reply as a JCE struct, with a uin at tag 0, an int result at tag 1
 * and a list of GroupFilterInfo entries at tag 2. writeTo emits the fields in tag order and
 * readFrom reads them back by the same tags, so the two must stay in step. display and equals walk
 * the same three fields. readFrom learns the list's element type from a static sample list that it
 * builds on its first call.
 */
package BrareRex;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SvcResponseBatchGetGroupFilter extends JceStruct {
	public long uin = 0L;

	public int result = 0;

	public ArrayList filterList = null;

	public SvcResponseBatchGetGroupFilter() {
		setUin(this.uin);
		setResult(this.result);
		setFilterList(this.filterList);
	}

	public SvcResponseBatchGetGroupFilter(long uin, int result, ArrayList filterList) {
		setUin(uin);
		setResult(result);
		setFilterList(filterList);
	}

	public String className() {
		return "BrareRex.SvcResponseBatchGetGroupFilter";
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return this.result;
	}

	public void setFilterList(ArrayList filterList) {
		this.filterList = filterList;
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
		_ds.display(this.result, "result");
		_ds.display(this.filterList, "filterList");
	}

	public boolean equals(Object o) {
		SvcResponseBatchGetGroupFilter t = (SvcResponseBatchGetGroupFilter) o;
		return JceUtil.equals(this.uin, t.uin)
				&& JceUtil.equals(this.result, t.result)
				&& JceUtil.equals(this.filterList, t.filterList);
	}

	public void readFrom(JceInputStream _is) {
		// Both tags are optional. When tag 0 or 1 is missing, the read returns the current field
		// value passed in, so a fresh object keeps 0.
		setUin(_is.read(this.uin, 0, false));
		setResult(_is.read(this.result, 1, false));
		if (cache_filterList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new GroupFilterInfo());
			cache_filterList = tmp1;
		}
		setFilterList((ArrayList) _is.read(cache_filterList, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.result, 1);
		// A null list is left out entirely rather than written empty, and readFrom accepts that
		// because tag 2 is optional.
		if (this.filterList != null) {
			_os.write(this.filterList, 2);
		}
	}

	static ArrayList cache_filterList;
}
