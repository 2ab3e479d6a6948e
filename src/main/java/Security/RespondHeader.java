/*
 * Serializes a reply header of nine JCE fields at tags 0 to 8: four integers, the uin string, the
 * result code, two byte arrays and sidLen. readFrom fills them in tag order, getters expose
 * svrSeqNo, result and the two arrays, and writeTo re-encodes with the same tags.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of every login reply; result 0 (or 10) is success, 101 asks for a verify code.
 */
public final class RespondHeader extends JceStruct {
	public int version = 0;

	public int cmd = 0;

	public int requestID = 0;

	public int svrSeqNo = 0;

	public String uin = "";

	public int result = 0;

	public byte[] D1 = null;

	public byte[] A3 = null;

	public int sidLen = 0;

	public RespondHeader() {
	}

	public int getSvrSeqNo() {
		return this.svrSeqNo;
	}

	public int getResult() {
		return this.result;
	}

	public byte[] getD1() {
		return this.D1;
	}

	public byte[] getA3() {
		return this.A3;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.version, "version");
		_ds.display(this.cmd, "cmd");
		_ds.display(this.requestID, "requestID");
		_ds.display(this.svrSeqNo, "svrSeqNo");
		_ds.display(this.uin, "uin");
		_ds.display(this.result, "result");
		_ds.display(this.D1, "D1");
		_ds.display(this.A3, "A3");
		_ds.display(this.sidLen, "sidLen");
	}

	/**
	 * Reads must stay in ascending tag order because the stream is scanned forward. Integers fall
	 * back to their current values when absent, while uin comes back null.
	 */
	public void readFrom(JceInputStream _is) {
		this.version = _is.read(this.version, 0, false);
		this.cmd = _is.read(this.cmd, 1, false);
		this.requestID = _is.read(this.requestID, 2, false);
		this.svrSeqNo = _is.read(this.svrSeqNo, 3, false);
		this.uin = _is.readString(4, false);
		this.result = _is.read(this.result, 5, false);
		// The prototype arrays are static, created on the first decode and reused by every later
		// one.
		if (cache_D1 == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_D1 = tmp1;
		}
		this.D1 = (byte[]) _is.read(cache_D1, 6, false);
		if (cache_A3 == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_A3 = tmp2;
		}
		this.A3 = (byte[]) _is.read(cache_A3, 7, false);
		this.sidLen = _is.read(this.sidLen, 8, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.version, 0);
		_os.write(this.cmd, 1);
		_os.write(this.requestID, 2);
		_os.write(this.svrSeqNo, 3);
		if (this.uin != null) {
			_os.write(this.uin, 4);
		}
		_os.write(this.result, 5);
		if (this.D1 != null) {
			_os.write(this.D1, 6);
		}
		if (this.A3 != null) {
			_os.write(this.A3, 7);
		}
		// sidLen is written even when zero, unlike the nullable fields above, which are skipped
		// when null.
		_os.write(this.sidLen, 8);
	}

	static byte[] cache_D1;

	static byte[] cache_A3;
}
