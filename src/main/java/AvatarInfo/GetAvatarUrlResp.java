/*
 * Avatar lookup reply holding a single list of UserAvatarInfo entries at tag 0.
 */
package AvatarInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAvatarUrlResp extends JceStruct {
	public ArrayList avatarInfoList = null;

	public GetAvatarUrlResp() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.avatarInfoList, "avatarInfoList");
	}

	public void readFrom(JceInputStream _is) {
		// The static one-element list tells the decoder the element type of tag 0; it is created
		// once and reused.
		if (cache_avatarInfoList == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new UserAvatarInfo());
			cache_avatarInfoList = tmp1;
		}
		this.avatarInfoList = (ArrayList) _is.read(cache_avatarInfoList, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		// A null list writes nothing, producing an empty struct.
		if (this.avatarInfoList != null) {
			_os.write(this.avatarInfoList, 0);
		}
	}

	static ArrayList cache_avatarInfoList;
}
