/*
 * Encodes and decodes a list of MsgItem at tag 0, opaque extInfo bytes at tag 1 and a UserInfo at
 * tag 2. Each field is optional on both read and write, and reading needs the static prototypes
 * set up in readFrom to know each tag's type.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Body of a type 5 message: its items and the sender's nick.
 */
public final class RichMsg extends JceStruct {
	public ArrayList items = null;

	public byte[] extInfo = null;

	public UserInfo userInfo = null;

	public RichMsg() {
	}

	public RichMsg(ArrayList items, byte[] extInfo, UserInfo userInfo) {
		this.items = items;
		this.extInfo = extInfo;
		this.userInfo = userInfo;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.items, "items");
		_ds.display(this.extInfo, "extInfo");
		_ds.display(this.userInfo, "userInfo");
	}

	public void readFrom(JceInputStream _is) {
		// The prototype list holds one empty MsgItem so the decoder knows tag 0 is a list of
		// MsgItem structs; it is built once for all instances.
		if (cache_items == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new MsgItem());
			cache_items = tmp1;
		}
		this.items = (ArrayList) _is.read(cache_items, 0, false);
		// A one-byte array marks tag 1 as raw bytes for the decoder.
		if (cache_extInfo == null) {
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			cache_extInfo = tmp2;
		}
		this.extInfo = (byte[]) _is.read(cache_extInfo, 1, false);
		// A default UserInfo names the struct type expected at tag 2.
		if (cache_userInfo == null) {
			cache_userInfo = new UserInfo();
		}
		this.userInfo = (UserInfo) _is.read(cache_userInfo, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Each null field is skipped, so a RichMsg with all three fields null encodes to no tags
		// at all.
		if (this.items != null) {
			_os.write(this.items, 0);
		}
		if (this.extInfo != null) {
			_os.write(this.extInfo, 1);
		}
		if (this.userInfo != null) {
			_os.write(this.userInfo, 2);
		}
	}

	static ArrayList cache_items;

	static byte[] cache_extInfo;

	static UserInfo cache_userInfo;
}
