/*
 * Pairs two byte settings, scale and format, under JCE tags 0 and 1. Both are always written, and
 * readFrom keeps a field's current value when its tag is absent.
 */
package KQQFS;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DefineAvatarInfo extends JceStruct {
	public byte scale = 0;

	public byte format = 0;

	public DefineAvatarInfo() {
	}

	/**
	 * No range check is made, so any byte, including a negative one, is stored as given.
	 */
	public DefineAvatarInfo(byte scale, byte format) {
		this.scale = scale;
		this.format = format;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.scale, "scale");
		_ds.display(this.format, "format");
	}

	public void readFrom(JceInputStream _is) {
		this.scale = _is.read(this.scale, 0, false);
		this.format = _is.read(this.format, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.scale, 0);
		_os.write(this.format, 1);
	}
}
