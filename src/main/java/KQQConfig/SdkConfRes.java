/*
 * Decodes a result code, two configuration strings and their version and last-time ints, as tags 0
 * to 5 in field order. The ints are always written, and conf and espConf only when non-null. On
 * read the strings come from the stream alone, while each missing int tag keeps the field's
 * current value.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SdkConfRes extends JceStruct {
	public int result = 0;

	public String conf = "";

	public int confVersion = 0;

	public int sdkLastTime = 0;

	public String espConf = "";

	public int espLastTime = 0;

	public SdkConfRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.conf, "conf");
		_ds.display(this.confVersion, "confVersion");
		_ds.display(this.sdkLastTime, "sdkLastTime");
		_ds.display(this.espConf, "espConf");
		_ds.display(this.espLastTime, "espLastTime");
	}

	/**
	 * Tag numbers follow declaration order and must stay identical to the ones writeTo uses.
	 */
	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		this.conf = _is.readString(1, false);
		this.confVersion = _is.read(this.confVersion, 2, false);
		this.sdkLastTime = _is.read(this.sdkLastTime, 3, false);
		this.espConf = _is.readString(4, false);
		this.espLastTime = _is.read(this.espLastTime, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		if (this.conf != null) {
			_os.write(this.conf, 1);
		}
		_os.write(this.confVersion, 2);
		_os.write(this.sdkLastTime, 3);
		if (this.espConf != null) {
			_os.write(this.espConf, 4);
		}
		_os.write(this.espLastTime, 5);
	}
}
