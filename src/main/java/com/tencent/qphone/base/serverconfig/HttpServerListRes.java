/*
 * Response to the server list request: a refresh interval, list flag and type, and separate server
 * lists for mobile and Wi-Fi networks. The lists hold KQQConfig.ServerInfo entries. Everything is
 * encoded by JCE tags 0 to 4, and all tags are optional when read. Numeric fields fall back to
 * their current values when absent.
 */
package com.tencent.qphone.base.serverconfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HttpServerListRes extends JceStruct {
	public int refreshInterval = 0;

	public int listFlag = 0;

	public int listType = 0;

	public ArrayList mobileServerList = null;

	public ArrayList wifiServerList = null;

	public HttpServerListRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.refreshInterval, "refreshInterval");
		_ds.display(this.listFlag, "listFlag");
		_ds.display(this.listType, "listType");
		_ds.display(this.mobileServerList, "mobileServerList");
		_ds.display(this.wifiServerList, "wifiServerList");
	}

	public void readFrom(JceInputStream _is) {
		this.refreshInterval = _is.read(this.refreshInterval, 0, false);
		this.listFlag = _is.read(this.listFlag, 1, false);
		this.listType = _is.read(this.listType, 2, false);
		// The one-element list is the type sample JceInputStream.read needs to decode tag 3 as a
		// list of ServerInfo. It is built on the first read and kept in a static field.
		if (cache_mobileServerList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new KQQConfig.ServerInfo());
			cache_mobileServerList = tmp1;
		}
		this.mobileServerList = (ArrayList) _is.read(cache_mobileServerList, 3, false);
		// Same sample pattern for the Wi-Fi list at tag 4. The two fields are separate but hold
		// the same shape.
		if (cache_wifiServerList == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new KQQConfig.ServerInfo());
			cache_wifiServerList = tmp2;
		}
		this.wifiServerList = (ArrayList) _is.read(cache_wifiServerList, 4, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.refreshInterval, 0);
		_os.write(this.listFlag, 1);
		_os.write(this.listType, 2);
		// A null list is left out of the stream entirely rather than written as an empty list.
		if (this.mobileServerList != null) {
			_os.write(this.mobileServerList, 3);
		}
		if (this.wifiServerList != null) {
			_os.write(this.wifiServerList, 4);
		}
	}

	static ArrayList cache_mobileServerList;

	static ArrayList cache_wifiServerList;
}
