/*
 * A paging request made of two ints, pageNo on tag 0 and pageSize on tag 1, with no checks on
 * either value.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqCommon extends JceStruct {
	public int pageNo = 0;

	public int pageSize = 0;

	public ReqCommon() {
		setPageNo(this.pageNo);
		setPageSize(this.pageSize);
	}

	/**
	 * Values are stored exactly as given; zero or negative values are not rejected.
	 */
	public ReqCommon(int pageNo, int pageSize) {
		setPageNo(pageNo);
		setPageSize(pageSize);
	}

	public String className() {
		return "acs.ReqCommon";
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return this.pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return this.pageSize;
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
		_ds.display(this.pageNo, "pageNo");
		_ds.display(this.pageSize, "pageSize");
	}

	public boolean equals(Object o) {
		ReqCommon t = (ReqCommon) o;
		return JceUtil.equals(this.pageNo, t.pageNo)
				&& JceUtil.equals(this.pageSize, t.pageSize);
	}

	public void readFrom(JceInputStream _is) {
		// Each read passes the current field as the fallback for a missing tag, so decoding into a
		// fresh object leaves an absent field at 0.
		setPageNo(_is.read(this.pageNo, 0, false));
		setPageSize(_is.read(this.pageSize, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		// Both ints are always written, so a default request sends 0 and 0.
		_os.write(this.pageNo, 0);
		_os.write(this.pageSize, 1);
	}
}
