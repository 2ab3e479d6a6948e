/*
 * Profile card of eight tagged fields: nickname, gender, age, face id and four free-text strings.
 * The numeric fields go out on every write, while each string is written only when it is not null.
 * readFrom reads tags 0 to 7 in the same order that writeTo emits them.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonCard extends JceStruct {
	public String nick = "";

	public short gender = 0;

	public short age = 0;

	public int faceId = 0;

	public String description = "";

	public String company = "";

	public String school = "";

	public String location = "";

	public CommonCard() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.nick, "nick");
		_ds.display(this.gender, "gender");
		_ds.display(this.age, "age");
		_ds.display(this.faceId, "faceId");
		_ds.display(this.description, "description");
		_ds.display(this.company, "company");
		_ds.display(this.school, "school");
		_ds.display(this.location, "location");
	}

	public void readFrom(JceInputStream _is) {
		// Strings are read with readString, which takes only the tag. The short and int fields
		// instead pass their current values as the default for an absent tag.
		this.nick = _is.readString(0, false);
		this.gender = _is.read(this.gender, 1, false);
		this.age = _is.read(this.age, 2, false);
		this.faceId = _is.read(this.faceId, 3, false);
		this.description = _is.readString(4, false);
		this.company = _is.readString(5, false);
		this.school = _is.readString(6, false);
		this.location = _is.readString(7, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.nick != null) {
			_os.write(this.nick, 0);
		}
		_os.write(this.gender, 1);
		_os.write(this.age, 2);
		_os.write(this.faceId, 3);
		if (this.description != null) {
			_os.write(this.description, 4);
		}
		if (this.company != null) {
			_os.write(this.company, 5);
		}
		if (this.school != null) {
			_os.write(this.school, 6);
		}
		if (this.location != null) {
			_os.write(this.location, 7);
		}
	}
}
