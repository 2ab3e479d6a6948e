/*
 * Request body for a server list, encoded with JCE. Each field has a fixed tag, 0 to 6 in
 * declaration order, and readFrom treats every tag as optional. A numeric field keeps its current
 * value when its tag is missing, because that value is passed in as the default.
 */
package com.tencent.qphone.base.serverconfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HttpServerListReq extends JceStruct {
	public long uin = 0L;

	public int reqType = 0;

	public String imsi = "";

	public String imei = "";

	public int appid = 0;

	public long timeout = 0L;

	public int netType = 0;

	public HttpServerListReq() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.reqType, "reqType");
		_ds.display(this.imsi, "imsi");
		_ds.display(this.imei, "imei");
		_ds.display(this.appid, "appid");
		_ds.display(this.timeout, "timeout");
		_ds.display(this.netType, "netType");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		this.reqType = _is.read(this.reqType, 1, false);
		this.imsi = _is.readString(2, false);
		this.imei = _is.readString(3, false);
		this.appid = _is.read(this.appid, 4, false);
		this.timeout = _is.read(this.timeout, 5, false);
		this.netType = _is.read(this.netType, 6, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		_os.write(this.reqType, 1);
		// Null strings are skipped on write, so a reader finds tag 2 or 3 absent.
		if (this.imsi != null) {
			_os.write(this.imsi, 2);
		}
		if (this.imei != null) {
			_os.write(this.imei, 3);
		}
		_os.write(this.appid, 4);
		_os.write(this.timeout, 5);
		_os.write(this.netType, 6);
	}
}
