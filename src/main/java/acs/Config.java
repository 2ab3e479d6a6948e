/*
 * Wraps a map of configuration items sent as a single JCE map at tag 0. readFrom decodes it,
 * writeTo encodes it when present, and display prints it.
 */
package acs;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class Config extends JceStruct {
	public Map items = null;

	public Config() {
		setItems(this.items);
	}

	public Config(Map items) {
		setItems(items);
	}

	public String className() {
		return "acs.Config";
	}

	public void setItems(Map items) {
		this.items = items;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.items, "items");
	}

	public boolean equals(Object o) {
		Config t = (Config) o;
		return JceUtil.equals(this.items, t.items);
	}

	public void readFrom(JceInputStream _is) {
		// The one-entry prototype map has a String key and a String value, which tells the JCE
		// reader to decode every key and value as a string. It is built once and shared through
		// the static field.
		if (cache_items == null) {
			Map tmp1 = new HashMap();
			tmp1.put("", "");
			cache_items = tmp1;
		}
		setItems((Map) _is.read(cache_items, 0, false));
	}

	public void writeTo(JceOutputStream _os) {
		if (this.items != null) {
			_os.write(this.items, 0);
		}
	}

	static Map cache_items;
}
