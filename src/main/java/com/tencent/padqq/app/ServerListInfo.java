/*
 * A JCE struct for one server address, with the ip at tag 0 and the port at tag 1.
 */
package com.tencent.padqq.app;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ServerListInfo extends JceStruct {
	public String ip = "";

	public int port = 0;

	public ServerListInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.ip, "ip");
		_ds.display(this.port, "port");
	}

	public void readFrom(JceInputStream _is) {
		this.ip = _is.readString(0, false);
		// A missing port keeps the current value, 0 on a fresh object; writeTo leaves out a null
		// ip.
		this.port = _is.read(this.port, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.ip != null) {
			_os.write(this.ip, 0);
		}
		_os.write(this.port, 1);
	}
}
