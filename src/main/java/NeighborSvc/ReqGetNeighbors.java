/*
 * Bundles a ReqHeader, a ReqUserInfo, a UserData struct and an int listSize under JCE tags 0 to 3.
 * writeTo skips any null nested struct but always writes listSize, and readFrom decodes the three
 * structs against static templates shared by every instance.
 */
package NeighborSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqGetNeighbors extends JceStruct {
	public ReqHeader header = null;

	public ReqUserInfo userInfo = null;

	public UserData userData = null;

	public int listSize = 0;

	public ReqGetNeighbors() {
	}

	public ReqGetNeighbors(ReqHeader header, ReqUserInfo userInfo, UserData userData, int listSize) {
		this.header = header;
		this.userInfo = userInfo;
		this.userData = userData;
		this.listSize = listSize;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.header, "header");
		_ds.display(this.userInfo, "userInfo");
		_ds.display(this.userData, "userData");
		_ds.display(this.listSize, "listSize");
	}

	public void readFrom(JceInputStream _is) {
		// Each template is created once and only marks which struct type to decode for its tag;
		// later reads reuse the same template objects.
		if (cache_header == null) {
			cache_header = new ReqHeader();
		}
		this.header = (ReqHeader) _is.read(cache_header, 0, false);
		if (cache_userInfo == null) {
			cache_userInfo = new ReqUserInfo();
		}
		this.userInfo = (ReqUserInfo) _is.read(cache_userInfo, 1, false);
		if (cache_userData == null) {
			cache_userData = new UserData();
		}
		this.userData = (UserData) _is.read(cache_userData, 2, false);
		this.listSize = _is.read(this.listSize, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		if (this.header != null) {
			_os.write(this.header, 0);
		}
		if (this.userInfo != null) {
			_os.write(this.userInfo, 1);
		}
		if (this.userData != null) {
			_os.write(this.userData, 2);
		}
		// listSize is sent even when all three structs are null, so the smallest message holds
		// only tag 3.
		_os.write(this.listSize, 3);
	}

	static ReqHeader cache_header;

	static ReqUserInfo cache_userInfo;

	static UserData cache_userData;
}
