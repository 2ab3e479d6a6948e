/*
 * Profile card holding a nickname, face id, gender, age and a nested RichInfo at tags 0 to 4. The
 * nickname and RichInfo are skipped on write when null, and the numbers are always written.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MakeFriendsCard extends JceStruct {
	public String nick = "";

	public int faceId = 0;

	public short gender = 0;

	public short age = 0;

	public RichInfo richInfo = null;

	public MakeFriendsCard() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.nick, "nick");
		_ds.display(this.faceId, "faceId");
		_ds.display(this.gender, "gender");
		_ds.display(this.age, "age");
		_ds.display(this.richInfo, "richInfo");
	}

	public void readFrom(JceInputStream _is) {
		this.nick = _is.readString(0, false);
		this.faceId = _is.read(this.faceId, 1, false);
		// Here faceId, gender and age sit at tags 1, 2 and 3, an order different from CommonCard.
		// The tag numbers therefore must not be copied between the two classes.
		this.gender = _is.read(this.gender, 2, false);
		this.age = _is.read(this.age, 3, false);
		if (cache_richInfo == null) {
			cache_richInfo = new RichInfo();
		}
		this.richInfo = (RichInfo) _is.read(cache_richInfo, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.nick != null) {
			_os.write(this.nick, 0);
		}
		_os.write(this.faceId, 1);
		_os.write(this.gender, 2);
		_os.write(this.age, 3);
		if (this.richInfo != null) {
			_os.write(this.richInfo, 4);
		}
	}

	static RichInfo cache_richInfo;
}
