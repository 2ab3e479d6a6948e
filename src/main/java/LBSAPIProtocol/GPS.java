/*
 * Encodes three int coordinates, iLat, iLon and iAlt, under JCE tags 0 to 2 and exposes them
 * through getters. There are no setters, so values arrive only through readFrom or direct field
 * access.
 */
package LBSAPIProtocol;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GPS extends JceStruct {
	public int iLat = 0;

	public int iLon = 0;

	public int iAlt = 0;

	public GPS() {
	}

	public int getILat() {
		return this.iLat;
	}

	public int getILon() {
		return this.iLon;
	}

	public int getIAlt() {
		return this.iAlt;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.iLat, "iLat");
		_ds.display(this.iLon, "iLon");
		_ds.display(this.iAlt, "iAlt");
	}

	public void readFrom(JceInputStream _is) {
		// No unit or scaling is applied; the ints pass through unchanged in both directions.
		this.iLat = _is.read(this.iLat, 0, false);
		this.iLon = _is.read(this.iLon, 1, false);
		this.iAlt = _is.read(this.iAlt, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iLat, 0);
		_os.write(this.iLon, 1);
		_os.write(this.iAlt, 2);
	}
}
