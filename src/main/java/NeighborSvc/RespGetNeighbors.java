/*
 * Response body with a response header at tag 0 and paging UserData at tag 1; writeTo skips either
 * one when it is null, and readFrom reads the same tags back.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RespGetNeighbors extends JceStruct {
	public NeighborComm.RespHeader header = null;

	public UserData userData = null;

	public RespGetNeighbors() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.userData, "userData");
	}

	public void readFrom(JceInputStream _is) {
		if (cache_header == null) {
			cache_header = new NeighborComm.RespHeader();
		}
		// The cached empty structs are only type templates for the stream. Each is built on the
		// first call and then shared by all instances.
		this.header = (NeighborComm.RespHeader) _is.read(cache_header, 0, false);
		if (cache_userData == null) {
			cache_userData = new UserData();
		}
		this.userData = (UserData) _is.read(cache_userData, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		if (this.userData != null) {
			_os.write(this.userData, 1);
		}
	}

	static NeighborComm.RespHeader cache_header;

	static UserData cache_userData;
}
