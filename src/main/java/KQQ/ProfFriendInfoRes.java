/*
 * Decodes and encodes a result code, a friend uin and a map under JCE tags 0 to 2. The map is read
 * with Short keys and byte-array values, and writeTo leaves out tag 2 when the map is null.
 */
package KQQ;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * A friend's profile: each tag id maps to the raw field value.
 */
public final class ProfFriendInfoRes extends JceStruct {
	public int result = 0;

	public long friendUin = 0L;

	public Map profileTags = null;

	public ProfFriendInfoRes() {
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.result, "result");
		_ds.display(this.friendUin, "friendUin");
		_ds.display(this.profileTags, "profileTags");
	}

	public void readFrom(JceInputStream _is) {
		this.result = _is.read(this.result, 0, false);
		this.friendUin = _is.read(this.friendUin, 1, false);
		// The one-entry prototype, a Short key with a one-byte array value, only describes the
		// map's key and value types to the reader. It is created on the first read and shared by
		// all instances.
		if (cache_profileTags == null) {
			Map tmp1 = new HashMap();
			byte[] tmp2 = new byte[1];
			tmp2[0] = 0;
			tmp1.put(Short.valueOf((short) 0), tmp2);
			cache_profileTags = tmp1;
		}
		this.profileTags = (Map) _is.read(cache_profileTags, 2, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.result, 0);
		_os.write(this.friendUin, 1);
		if (this.profileTags != null) {
			_os.write(this.profileTags, 2);
		}
	}

	static Map cache_profileTags;
}
