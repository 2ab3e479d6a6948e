/*
 * An update entry for one package: package name, app name, version name, version code and an int
 * progress, on tags 0 to 4. Unlike InstalledApp, versionCode here is a String, so comparing the
 * two requires a conversion. writeTo skips null strings and always writes progress, and readFrom
 * reads the same tags back in order.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SoftUpdate extends JceStruct {
	public String packageName = "";

	public String appName = "";

	public String versionName = "";

	/**
	 * A String, not an int; it holds whatever text the sender put there.
	 */
	public String versionCode = "";

	/**
	 * No range is enforced; any int is stored and written as is.
	 */
	public int progress = 0;

	public SoftUpdate() {
		setPackageName(this.packageName);
		setAppName(this.appName);
		setVersionName(this.versionName);
		setVersionCode(this.versionCode);
		setProgress(this.progress);
	}

	/**
	 * Arguments pass through the setters in tag order. Nulls are accepted, and writeTo later drops
	 * them.
	 */
	public SoftUpdate(String packageName, String appName, String versionName, String versionCode, int progress) {
		setPackageName(packageName);
		setAppName(appName);
		setVersionName(versionName);
		setVersionCode(versionCode);
		setProgress(progress);
	}

	public String className() {
		return "acs.SoftUpdate";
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

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionCode() {
		return this.versionCode;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return this.progress;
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
		_ds.display(this.packageName, "packageName");
		_ds.display(this.appName, "appName");
		_ds.display(this.versionName, "versionName");
		_ds.display(this.versionCode, "versionCode");
		_ds.display(this.progress, "progress");
	}

	/**
	 * Compares all five fields in tag order and stops at the first mismatch. The argument must be
	 * a SoftUpdate.
	 */
	public boolean equals(Object o) {
		SoftUpdate t = (SoftUpdate) o;
		return JceUtil.equals(this.packageName, t.packageName)
				&& JceUtil.equals(this.appName, t.appName)
				&& JceUtil.equals(this.versionName, t.versionName)
				&& JceUtil.equals(this.versionCode, t.versionCode)
				&& JceUtil.equals(this.progress, t.progress);
	}

	public void readFrom(JceInputStream _is) {
		setPackageName(_is.readString(0, false));
		setAppName(_is.readString(1, false));
		setVersionName(_is.readString(2, false));
		setVersionCode(_is.readString(3, false));
		// Passes the current progress as the value to return when tag 4 is missing.
		setProgress(_is.read(this.progress, 4, false));
	}

	/**
	 * Any of the four string tags may be absent from the output; tag 4 is always present.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.packageName != null) {
			_os.write(this.packageName, 0);
		}
		if (this.appName != null) {
			_os.write(this.appName, 1);
		}
		if (this.versionName != null) {
			_os.write(this.versionName, 2);
		}
		if (this.versionCode != null) {
			_os.write(this.versionCode, 3);
		}
		_os.write(this.progress, 4);
	}
}
