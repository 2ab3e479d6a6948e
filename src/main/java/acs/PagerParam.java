/*
 * A single optional byte array carried on tag 0 and kept opaque: nothing in this class reads its
 * bytes.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Paging cursor: the server hands back nextPagerParam and the client sends it with the next page request.
 */
public final class PagerParam extends JceStruct {
	/**
	 * Null by default. A null context writes nothing, so an empty cursor encodes as no fields at
	 * all.
	 */
	public byte[] context = null;

	public PagerParam() {
		setContext(this.context);
	}

	public PagerParam(byte[] context) {
		setContext(context);
	}

	public String className() {
		return "acs.PagerParam";
	}

	public void setContext(byte[] context) {
		this.context = context;
	}

	public byte[] getContext() {
		return this.context;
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
		_ds.display(this.context, "context");
	}

	public boolean equals(Object o) {
		PagerParam t = (PagerParam) o;
		return JceUtil.equals(this.context, t.context);
	}

	public void readFrom(JceInputStream _is) {
		// cache_context is a shared one-byte template built on the first read. It tells the stream
		// to decode tag 0 as a byte array and is not itself the result.
		if (cache_context == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_context = tmp1;
		}
		setContext((byte[]) _is.read(cache_context, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.context != null) {
			_os.write(this.context, 0);
		}
	}

	static byte[] cache_context;
}
