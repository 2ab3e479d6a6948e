/*
 * Carries two string lists, signatures at tag 0 and uins at tag 1, followed by two ints at tags 2
 * and 3. The lists are written only when non-null and the ints always. On read, each list uses its
 * own String-element prototype.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SignatureReq extends JceStruct {
	public ArrayList signatures = null;

	public ArrayList uins = null;

	public int base = 0;

	public int lcid = 0;

	public SignatureReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.signatures, "signatures");
		_ds.display(this.uins, "uins");
		_ds.display(this.base, "base");
		_ds.display(this.lcid, "lcid");
	}

	public void readFrom(JceInputStream _is) {
		// The prototype only fixes the element type as String. It and the uins prototype are
		// created on the first read and shared by every instance.
		if (cache_signatures == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add("");
			cache_signatures = tmp1;
		}
		this.signatures = (ArrayList) _is.read(cache_signatures, 0, false);
		if (cache_uins == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add("");
			cache_uins = tmp2;
		}
		this.uins = (ArrayList) _is.read(cache_uins, 1, false);
		this.base = _is.read(this.base, 2, false);
		this.lcid = _is.read(this.lcid, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.signatures != null) {
			_os.write(this.signatures, 0);
		}
		if (this.uins != null) {
			_os.write(this.uins, 1);
		}
		_os.write(this.base, 2);
		_os.write(this.lcid, 3);
	}

	static ArrayList cache_signatures;

	static ArrayList cache_uins;
}
