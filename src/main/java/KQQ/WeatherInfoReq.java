/*
 * Carries a sequence number, a city code and a city name as tags 0 to 2, with a constructor for
 * all three. writeTo drops either string when it is null, and readFrom takes both strings from the
 * stream alone.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WeatherInfoReq extends JceStruct {
	public int seq = 0;

	public String cityCode = "";

	public String city = "";

	public WeatherInfoReq() {
	}

	public WeatherInfoReq(int seq, String cityCode, String city) {
		this.seq = seq;
		this.cityCode = cityCode;
		this.city = city;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.seq, "seq");
		_ds.display(this.cityCode, "cityCode");
		_ds.display(this.city, "city");
	}

	public void readFrom(JceInputStream _is) {
		this.seq = _is.read(this.seq, 0, false);
		this.cityCode = _is.readString(1, false);
		this.city = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.seq, 0);
		if (this.cityCode != null) {
			_os.write(this.cityCode, 1);
		}
		if (this.city != null) {
			_os.write(this.city, 2);
		}
	}
}
