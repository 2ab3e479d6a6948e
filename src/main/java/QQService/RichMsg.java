/*
 * Holds a raw ArrayList of message items at tag 0. Because the list is untyped in Java, the
 * decoder learns the element type only through the template list.
 */
package QQService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RichMsg extends JceStruct {
	public ArrayList items = null;

	public RichMsg() {
	}

	public RichMsg(ArrayList items) {
		this.items = items;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.items, "items");
	}

	public void readFrom(JceInputStream _is) {
		// The template holds one MsgItem, so the stream knows which struct type to decode each
		// element as.
		if (cache_items == null) {
			ArrayList tmp1 = new ArrayList();
			tmp1.add(new MsgItem());
			cache_items = tmp1;
		}
		this.items = (ArrayList) _is.read(cache_items, 0, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Only a null list is skipped; an empty list is still passed to the stream.
		if (this.items != null) {
			_os.write(this.items, 0);
		}
	}

	static ArrayList cache_items;
}
