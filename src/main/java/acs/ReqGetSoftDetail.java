/*
 * Identifies one package to look up by three integer fields, softId, productId and fileId, on tags
 * 0 to 2. The names and types match the same fields of Software, so a request can be filled from a
 * listed Software's getters.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqGetSoftDetail extends JceStruct {
	public int softId = 0;

	public int productId = 0;

	public int fileId = 0;

	public ReqGetSoftDetail() {
		setSoftId(this.softId);
		setProductId(this.productId);
		setFileId(this.fileId);
	}

	/**
	 * Arguments are stored as given, in tag order. Zero is an ordinary value and is sent like any
	 * other.
	 */
	public ReqGetSoftDetail(int softId, int productId, int fileId) {
		setSoftId(softId);
		setProductId(productId);
		setFileId(fileId);
	}

	public String className() {
		return "acs.ReqGetSoftDetail";
	}

	public void setSoftId(int softId) {
		this.softId = softId;
	}

	public int getSoftId() {
		return this.softId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getProductId() {
		return this.productId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public int getFileId() {
		return this.fileId;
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
		_ds.display(this.softId, "softId");
		_ds.display(this.productId, "productId");
		_ds.display(this.fileId, "fileId");
	}

	public boolean equals(Object o) {
		ReqGetSoftDetail t = (ReqGetSoftDetail) o;
		return JceUtil.equals(this.softId, t.softId)
				&& JceUtil.equals(this.productId, t.productId)
				&& JceUtil.equals(this.fileId, t.fileId);
	}

	/**
	 * Reads the tags in the same order that writeTo writes them. Changing a tag in one method but
	 * not the other moves a value into the wrong field.
	 */
	public void readFrom(JceInputStream _is) {
		setSoftId(_is.read(this.softId, 0, false));
		setProductId(_is.read(this.productId, 1, false));
		setFileId(_is.read(this.fileId, 2, false));
	}

	/**
	 * All three ints are written unconditionally, so none of the tags is ever missing from the
	 * output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.softId, 0);
		_os.write(this.productId, 1);
		_os.write(this.fileId, 2);
	}
}
