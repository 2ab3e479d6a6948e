/*
 * Holds a sequence number, a city and a weather string under tags 0 to 2. The int is always
 * written and each string only when non-null. Unlike WeatherInfoReq, tag 1 carries the city and
 * tag 2 the weather text.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WeatherInfoRes extends JceStruct {
	public int seq = 0;

	public String city = "";

	public String weather = "";

	public WeatherInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.seq, "seq");
		_ds.display(this.city, "city");
		_ds.display(this.weather, "weather");
	}

	public void readFrom(JceInputStream _is) {
		this.seq = _is.read(this.seq, 0, false);
		this.city = _is.readString(1, false);
		this.weather = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.seq, 0);
		if (this.city != null) {
			_os.write(this.city, 1);
		}
		if (this.weather != null) {
			_os.write(this.weather, 2);
		}
	}
}
