/*
 * A JCE record for one package on the device: package name, display name and an integer version
 * code on tags 0, 1 and 2. writeTo and readFrom must give each field the same tag, because fields
 * are matched by tag rather than by position. ReqCheckUpdate decodes its list entries into this
 * type.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InstalledApp extends JceStruct {
	public String packageName = "";

	public String appName = "";

	public int versionCode = 0;

	/**
	 * Each setter receives the field's own initializer, so a new instance holds "", "" and 0.
	 */
	public InstalledApp() {
		setPackageName(this.packageName);
		setAppName(this.appName);
		setVersionCode(this.versionCode);
	}

	public InstalledApp(String packageName, String appName, int versionCode) {
		setPackageName(packageName);
		setAppName(appName);
		setVersionCode(versionCode);
	}

	public String className() {
		return "acs.InstalledApp";
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return this.appName;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getVersionCode() {
		return this.versionCode;
	}

	/**
	 * If super.clone throws, the assert stops execution only when assertions are enabled;
	 * otherwise the method returns null.
	 */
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
		_ds.display(this.packageName, "packageName");
		_ds.display(this.appName, "appName");
		_ds.display(this.versionCode, "versionCode");
	}

	/**
	 * The argument must be an InstalledApp: any other type fails at the cast, and null fails at
	 * the first field access.
	 */
	public boolean equals(Object o) {
		InstalledApp t = (InstalledApp) o;
		return JceUtil.equals(this.packageName, t.packageName)
				&& JceUtil.equals(this.appName, t.appName)
				&& JceUtil.equals(this.versionCode, t.versionCode);
	}

	public void readFrom(JceInputStream _is) {
		setPackageName(_is.readString(0, false));
		setAppName(_is.readString(1, false));
		// The current versionCode is passed in as the value to return when tag 2 is absent.
		setVersionCode(_is.read(this.versionCode, 2, false));
	}

	public void writeTo(JceOutputStream _os) {
		// Null strings are left off the stream. versionCode is always written, even when it is 0.
		if (this.packageName != null) {
			_os.write(this.packageName, 0);
		}
		if (this.appName != null) {
			_os.write(this.appName, 1);
		}
		_os.write(this.versionCode, 2);
	}
}
