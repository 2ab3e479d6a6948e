/*
 * One typed item of a rich message: a type byte at tag 0 and raw content bytes at tag 1, read and
 * written in that tag order.
 */
package AccostSvc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgItem extends JceStruct {
	public byte type = 0;

	public byte[] content = null;

	public MsgItem() {
	}

	public MsgItem(byte type, byte[] content) {
		this.type = type;
		this.content = content;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.type, "type");
		_ds.display(this.content, "content");
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, false);
		// A one-byte prototype, created on first use and shared by all instances, marks tag 1 as a
		// byte array for the decoder.
		if (cache_content == null) {
			byte[] tmp1 = new byte[1];
			tmp1[0] = 0;
			cache_content = tmp1;
		}
		this.content = (byte[]) _is.read(cache_content, 1, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		// A null content omits tag 1 entirely, while the type byte is always written.
		if (this.content != null) {
			_os.write(this.content, 1);
		}
	}

	static byte[] cache_content;
}
