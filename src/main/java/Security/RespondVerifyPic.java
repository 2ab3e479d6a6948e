/*
 * Holds a verify reply of two byte arrays at tags 0 and 1 and a sid string at tag 2. readFrom
 * decodes them and writeTo encodes them under those tags.
 */
package Security;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespondVerifyPic extends JceStruct {
	public byte[] sig = null;

	public byte[] pic = null;

	public String sid = "";

	public RespondVerifyPic() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.sig, "sig");
		_ds.display(this.pic, "pic");
		_ds.display(this.sid, "sid");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_sig == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_sig = tmp1;
		}
		this.sig = (byte[]) _is.read(cache_sig, 0, false);
		if (cache_pic == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_pic = tmp2;
		}
		this.pic = (byte[]) _is.read(cache_pic, 1, false);
		// sid becomes null if tag 2 is absent, and writeTo then skips it.
		this.sid = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Unset arrays are left out of the output, so a round trip keeps an absent tag absent.
		if (this.sig != null) {
			_os.write(this.sig, 0);
		}
		if (this.pic != null) {
			_os.write(this.pic, 1);
		}
		if (this.sid != null) {
			_os.write(this.sid, 2);
		}
	}

	static byte[] cache_sig;

	static byte[] cache_pic;
}
