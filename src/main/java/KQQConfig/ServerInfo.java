/*
 * Describes one server endpoint under tags 0 to 3: a host string, a port, a protocol number and a
 * priority byte. It is also the element type of both lists in ServerListRes.
 */
package KQQConfig;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ServerInfo extends JceStruct {
	public String host = "";

	public int port = 0;

	public int protocol = 0;

	public byte priority = 0;

	public ServerInfo() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.host, "host");
		_ds.display(this.port, "port");
		_ds.display(this.protocol, "protocol");
		_ds.display(this.priority, "priority");
	}

	public void readFrom(JceInputStream _is) {
		this.host = _is.readString(0, false);
		this.port = _is.read(this.port, 1, false);
		this.protocol = _is.read(this.protocol, 2, false);
		this.priority = _is.read(this.priority, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		// A null host is left out, so a reader receives no tag 0 for this struct.
		if (this.host != null) {
			_os.write(this.host, 0);
		}
		_os.write(this.port, 1);
		_os.write(this.protocol, 2);
		_os.write(this.priority, 3);
	}
}
