/*
 * Encodes a width and a height as shorts under JCE tags 0 and 1, and writes both every time.
 */
package MTT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The screen the broker renders pages for.
 */
public final class BrokerDisplayInfo extends JceStruct {
	public short screenWidth = 0;

	public short screenHeight = 0;

	public BrokerDisplayInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.screenWidth, "screenWidth");
		_ds.display(this.screenHeight, "screenHeight");
	}

	public void readFrom(JceInputStream _is) {
		// A short limits each dimension to 32767, so larger sizes cannot be held without changing
		// the type.
		this.screenWidth = _is.read(this.screenWidth, 0, false);
		this.screenHeight = _is.read(this.screenHeight, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.screenWidth, 0);
		_os.write(this.screenHeight, 1);
	}
}
