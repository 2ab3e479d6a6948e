/*
 * Holds a brief user profile as JCE tags 0 to 5 in field order: a uin, name, face id, sex, age and
 * existence flag. Only the name can be left out on write, when it is null. The primitives are
 * always emitted, and on read each missing tag keeps the field's current value.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfSmpInfoRes extends JceStruct {
	public long uin = 0L;

	public String name = "";

	public short faceId = 0;

	public byte sex = 0;

	public byte age = 0;

	public int existFlag = 0;

	public ProfSmpInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.name, "name");
		_ds.display(this.faceId, "faceId");
		_ds.display(this.sex, "sex");
		_ds.display(this.age, "age");
		_ds.display(this.existFlag, "existFlag");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		this.name = _is.readString(1, false);
		this.faceId = _is.read(this.faceId, 2, false);
		this.sex = _is.read(this.sex, 3, false);
		this.age = _is.read(this.age, 4, false);
		this.existFlag = _is.read(this.existFlag, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		if (this.name != null) {
			_os.write(this.name, 1);
		}
		_os.write(this.faceId, 2);
		_os.write(this.sex, 3);
		_os.write(this.age, 4);
		_os.write(this.existFlag, 5);
	}
}
