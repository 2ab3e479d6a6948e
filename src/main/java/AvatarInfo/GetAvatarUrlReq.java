/*
 * Avatar lookup request carrying the asker's uin at tag 0 and a list of DestUserInfo targets at
 * tag 1.
 */
package AvatarInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAvatarUrlReq extends JceStruct {
	public long uin = 0L;

	public ArrayList destUserInfos = null;

	public GetAvatarUrlReq() {
	}

	public GetAvatarUrlReq(long uin, ArrayList destUserInfos) {
		this.uin = uin;
		this.destUserInfos = destUserInfos;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.uin, "uin");
		_ds.display(this.destUserInfos, "destUserInfos");
	}

	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(this.uin, 0, false);
		// A list with one default DestUserInfo is the decoding template for tag 1, made on first
		// use and shared by every instance.
		if (cache_destUserInfos == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new DestUserInfo());
			cache_destUserInfos = tmp1;
		}
		this.destUserInfos = (ArrayList) _is.read(cache_destUserInfos, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.uin, 0);
		// uin is always written; the list is left out when null.
		if (this.destUserInfos != null) {
			_os.write(this.destUserInfos, 1);
		}
	}

	static ArrayList cache_destUserInfos;
}
