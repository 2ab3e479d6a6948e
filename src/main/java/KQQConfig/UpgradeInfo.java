/*
 * Holds an int appId and three strings under JCE tags 0 to 3. writeTo emits them in tag order and
 * readFrom reads them back by the same tags, so the tag numbers in the two methods must change
 * together.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpgradeInfo extends JceStruct {
	public int appId = 0;

	public String title = "";

	public String description = "";

	public String url = "";

	public UpgradeInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.appId, "appId");
		_ds.display(this.title, "title");
		_ds.display(this.description, "description");
		_ds.display(this.url, "url");
	}

	public void readFrom(JceInputStream _is) {
		// The current appId is passed as the fallback, so a stream without tag 0 leaves appId as
		// it was, which is 0 on a fresh instance.
		this.appId = _is.read(this.appId, 0, false);
		this.title = _is.readString(1, false);
		this.description = _is.readString(2, false);
		this.url = _is.readString(3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.appId, 0);
		// A null string is skipped rather than written, so a reader sees tags 1 to 3 as absent;
		// appId is written every time.
		if (this.title != null) {
			_os.write(this.title, 1);
		}
		if (this.description != null) {
			_os.write(this.description, 2);
		}
		if (this.url != null) {
			_os.write(this.url, 3);
		}
	}
}
