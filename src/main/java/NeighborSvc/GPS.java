/*
 * Encodes three ints, latitude, longitude and altitude, under JCE tags 0 to 2. They are filled by
 * setters, and readFrom and writeTo pass them through without scaling.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GPS extends JceStruct {
	public int latitude = 0;

	public int longitude = 0;

	public int altitude = 0;

	public GPS() {
	}

	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.latitude, "latitude");
		_ds.display(this.longitude, "longitude");
		_ds.display(this.altitude, "altitude");
	}

	public void readFrom(JceInputStream _is) {
		// The wire carries only tags, not names, so tag 0 must stay latitude on both the read and
		// the write side or the coordinates swap.
		this.latitude = _is.read(this.latitude, 0, false);
		this.longitude = _is.read(this.longitude, 1, false);
		this.altitude = _is.read(this.altitude, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.latitude, 0);
		_os.write(this.longitude, 1);
		_os.write(this.altitude, 2);
	}
}
