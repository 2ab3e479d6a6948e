/*
 * Stores an account as an integer type at tag 0 and raw account bytes at tag 1, moved to and from
 * JCE streams by readFrom and writeTo.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserMainAccount extends JceStruct {
	public int type = 0;

	public byte[] account = null;

	public UserMainAccount() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.account, "account");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		if (cache_account == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_account = tmp1;
		}
		// The account bytes are read through a static prototype that is built on first use and
		// shared by all instances.
		this.account = (byte[]) _is.read(cache_account, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		if (this.account != null) {
			_os.write(this.account, 1);
		}
	}

	static byte[] cache_account;
}
