/*
 * Decodes a reply made of a request type, a one-byte result, an error string and an opaque body
 * from JCE tags 0 to 3, and can write the same tags back. The two getters expose that same body
 * array.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply of a troop management request; resultBody is the packed reply for reqType.
 */
public final class GroupMngRes extends JceStruct {
	public int reqType = 0;

	public byte result = 0;

	public String errorString = "";

	public byte[] resultBody = null;

	public GroupMngRes() {
	}

	public byte[] getResultBody() {
		return this.resultBody;
	}

	/**
	 * Returns the same reference as getResultBody; no separate field backs it.
	 */
	public byte[] getGroupData() {
		return this.resultBody;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reqType, "reqType");
		_ds.display(this.result, "result");
		_ds.display(this.errorString, "errorString");
		_ds.display(this.resultBody, "resultBody");
	}

	public void readFrom(JceInputStream _is) {
		this.reqType = _is.read(this.reqType, 0, false);
		this.result = _is.read(this.result, 1, false);
		// errorString gets no fallback, unlike the numeric tags, which keep their current values
		// when absent.
		this.errorString = _is.readString(2, false);
		if (cache_resultBody == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_resultBody = tmp1;
		}
		this.resultBody = (byte[]) _is.read(cache_resultBody, 3, false);
	}

	/**
	 * reqType and result are always written; errorString and resultBody only when non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.result, 1);
		if (this.errorString != null) {
			_os.write(this.errorString, 2);
		}
		if (this.resultBody != null) {
			_os.write(this.resultBody, 3);
		}
	}

	static byte[] cache_resultBody;
}
