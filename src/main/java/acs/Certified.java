/*
 * Models a certification entry of a name and an icon URL as JCE strings at tags 0 and 1. Both
 * constructors and readFrom store values through the setters, alongside className, clone, equals
 * and display.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Certified extends JceStruct {
	public String name = "";

	public String iconUrl = "";

	/**
	 * Passes the field defaults through the setters, so a new instance holds two empty strings.
	 */
	public Certified() {
		setName(this.name);
		setIconUrl(this.iconUrl);
	}

	public Certified(String name, String iconUrl) {
		setName(name);
		setIconUrl(iconUrl);
	}

	public String className() {
		return "acs.Certified";
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.name, "name");
		_ds.display(this.iconUrl, "iconUrl");
	}

	public boolean equals(Object o) {
		Certified t = (Certified) o;
		return JceUtil.equals(this.name, t.name)
				&& JceUtil.equals(this.iconUrl, t.iconUrl);
	}

	public void readFrom(JceInputStream _is) {
		// readString yields null for a missing tag and the setter stores it as is, so after a
		// decode either field may be null; writeTo then omits it.
		setName(_is.readString(0, false));
		setIconUrl(_is.readString(1, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.name != null) {
			_os.write(this.name, 0);
		}
		if (this.iconUrl != null) {
			_os.write(this.iconUrl, 1);
		}
	}
}
