/*
 * A request that lists installed packages on tag 0 and carries a one-byte request type on tag 1.
 * readFrom decodes the list through a shared template whose single element is an InstalledApp, so
 * list entries come back as InstalledApp objects.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReqCheckUpdate extends JceStruct {
	/**
	 * A raw ArrayList with no getter. Entries are expected to be InstalledApp, to match the
	 * template used when reading.
	 */
	public ArrayList appList = null;

	public byte requestType = 0;

	public ReqCheckUpdate() {
		setAppList(this.appList);
		setRequestType(this.requestType);
	}

	public ReqCheckUpdate(ArrayList appList, byte requestType) {
		setAppList(appList);
		setRequestType(requestType);
	}

	public String className() {
		return "acs.ReqCheckUpdate";
	}

	public void setAppList(ArrayList appList) {
		this.appList = appList;
	}

	public void setRequestType(byte requestType) {
		this.requestType = requestType;
	}

	public byte getRequestType() {
		return this.requestType;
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
		_ds.display(this.appList, "appList");
		_ds.display(this.requestType, "requestType");
	}

	public boolean equals(Object o) {
		ReqCheckUpdate t = (ReqCheckUpdate) o;
		return JceUtil.equals(this.appList, t.appList)
				&& JceUtil.equals(this.requestType, t.requestType);
	}

	public void readFrom(JceInputStream _is) {
		// The template is created once and then shared by every instance. The stream uses it only
		// to learn the element type.
		if (cache_appList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new InstalledApp());
			cache_appList = tmp1;
		}
		setAppList((ArrayList) _is.read(cache_appList, 0, false));
		setRequestType(_is.read(this.requestType, 1, false));
	}

	public void writeTo(JceOutputStream _os) {
		// A null list is omitted. requestType is always written and defaults to 0.
		if (this.appList != null) {
			_os.write(this.appList, 0);
		}
		_os.write(this.requestType, 1);
	}

	static ArrayList cache_appList;
}
