/*
 * A JCE struct holding two lists of ServerListInfo entries, the mobile list at tag 0 and the wifi
 * list at tag 1. readFrom reads both as optional fields, and writeTo leaves out a list that is
 * null.
 */
package com.tencent.padqq.app;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetServerListResV2 extends JceStruct {
	public ArrayList mobileServerList = null;

	public ArrayList wifiServerList = null;

	public GetServerListResV2() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.mobileServerList, "mobileServerList");
		_ds.display(this.wifiServerList, "wifiServerList");
	}

	public void readFrom(JceInputStream _is) {
		// The one-element prototype list is built on first read and shared by all instances; its
		// ServerListInfo only tells the stream which element type to decode.
		if (cache_mobileServerList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new ServerListInfo());
			cache_mobileServerList = tmp1;
		}
		this.mobileServerList = (ArrayList) _is.read(cache_mobileServerList, 0, false);
		if (cache_wifiServerList == null) {
			ArrayList tmp2 = new ArrayList();
			tmp2.add(new ServerListInfo());
			cache_wifiServerList = tmp2;
		}
		this.wifiServerList = (ArrayList) _is.read(cache_wifiServerList, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.mobileServerList != null) {
			_os.write(this.mobileServerList, 0);
		}
		if (this.wifiServerList != null) {
			_os.write(this.wifiServerList, 1);
		}
	}

	static ArrayList cache_mobileServerList;

	static ArrayList cache_wifiServerList;
}
