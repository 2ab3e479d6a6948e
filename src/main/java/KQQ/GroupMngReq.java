/*
 * Sends a request type, a uin and an opaque body as JCE tags 0, 1 and 2; callers fill it through
 * the three setters before writeTo. The body is written only when set, and readFrom decodes it
 * through a static one-byte array that serves as a shared prototype.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A troop management request; body is the packed command for reqType.
 */
public final class GroupMngReq extends JceStruct {
	public int reqType = 0;

	public long uin = 0L;

	public byte[] body = null;

	public GroupMngReq() {
	}

	public void setReqType(int reqType) {
		this.reqType = reqType;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.reqType, "reqType");
		_ds.display(this.uin, "uin");
		_ds.display(this.body, "body");
	}

	public void readFrom(JceInputStream _is) {
		this.reqType = _is.read(this.reqType, 0, false);
		this.uin = _is.read(this.uin, 1, false);
		// Built once on the first read and reused by every later instance.
		if (cache_body == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_body = tmp1;
		}
		this.body = (byte[]) _is.read(cache_body, 2, false);
	}

	/**
	 * reqType and uin are always written; a null body leaves tag 2 out.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.reqType, 0);
		_os.write(this.uin, 1);
		if (this.body != null) {
			_os.write(this.body, 2);
		}
	}

	static byte[] cache_body;
}
