/*
 * Appends readable text to a shared StringBuilder, indented by one tab per level. Each display
 * overload writes an optional label through ps, then the value and a newline, and returns this so
 * calls chain. display(Object) routes boxed values, strings, containers and structs to their
 * overloads; containers recurse through new displayers one or two levels deeper, and a JceStruct
 * prints itself through its own display at the next level.
 */
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Prints a struct's fields for debugging, one "name: value" line each, nested structs, lists and
 * maps indented one tab deeper.
 */
public final class JceDisplayer {
	private StringBuilder sb;

	/**
	 * Number of tabs put before each line this displayer writes.
	 */
	private int level = 0;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	/**
	 * Starts at level 0, with no indent.
	 */
	public JceDisplayer(StringBuilder sb) {
		this(sb, 0);
	}

	private void indent() {
		for (int i = 0; i < this.level; i++) {
			this.sb.append('\t');
		}
	}

	/**
	 * A null fieldName writes only the indent; list elements and map keys and values are printed
	 * this way.
	 */
	private void ps(String fieldName) {
		indent();
		if (fieldName != null) {
			this.sb.append(fieldName).append(": ");
		}
	}

	public JceDisplayer display(boolean b, String fieldName) {
		ps(fieldName);
		// Booleans print as T or F.
		this.sb.append(b ? 'T' : 'F').append('\n');
		return this;
	}

	public JceDisplayer display(byte n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(char n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(short n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(int n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(long n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(float n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(double n, String fieldName) {
		ps(fieldName);
		this.sb.append(n).append('\n');
		return this;
	}

	public JceDisplayer display(String s, String fieldName) {
		ps(fieldName);
		this.sb.append(s == null ? "null" : s).append('\n');
		return this;
	}

	public JceDisplayer display(byte[] v, String fieldName) {
		ps(fieldName);
		if (v == null) {
			this.sb.append("null\n");
		} else if (v.length == 0) {
			// Handled apart because bytes2HexStr returns null for an empty array; a non-empty one
			// prints its length and hex, so {1, 2} prints as 2, [0102].
			this.sb.append(v.length).append(", []\n");
		} else {
			this.sb.append(v.length).append(", [").append(HexUtil.bytes2HexStr(v)).append("]\n");
		}
		return this;
	}

	public JceDisplayer display(Map m, String fieldName) {
		ps(fieldName);
		if (m == null) {
			this.sb.append("null\n");
			return this;
		}
		// Example at level 0 for field m holding {1 -> "a"}: m: 1, {, then a tab and (, the key 1
		// and the value a each after two tabs, a tab and ), and a closing } on its own line.
		this.sb.append(m.size()).append(", {\n");
		JceDisplayer jd1 = new JceDisplayer(this.sb, this.level + 1);
		JceDisplayer jd2 = new JceDisplayer(this.sb, this.level + 2);
		for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
			Map.Entry en = (Map.Entry) it.next();
			jd1.indent();
			this.sb.append("(\n");
			jd2.display(en.getKey(), null);
			jd2.display(en.getValue(), null);
			jd1.indent();
			this.sb.append(")\n");
		}
		indent();
		this.sb.append("}\n");
		return this;
	}

	public JceDisplayer display(Collection v, String fieldName) {
		if (v == null) {
			ps(fieldName);
			this.sb.append("null\n");
			return this;
		}
		// Collections print exactly like arrays, as their length and then one element per line.
		return display(v.toArray(), fieldName);
	}

	public JceDisplayer display(Object[] v, String fieldName) {
		ps(fieldName);
		if (v == null) {
			this.sb.append("null\n");
			return this;
		}
		this.sb.append(v.length).append(", [\n");
		JceDisplayer jd = new JceDisplayer(this.sb, this.level + 1);
		// Each element goes through display(Object) with no label, one level deeper.
		for (int i = 0; i < v.length; i++) {
			jd.display(v[i], null);
		}
		indent();
		this.sb.append("]\n");
		return this;
	}

	public JceDisplayer display(JceStruct v, String fieldName) {
		ps(fieldName);
		if (v == null) {
			this.sb.append("null\n");
			return this;
		}
		this.sb.append("{\n");
		// The struct writes its own fields one level deeper, between braces at this level.
		v.display(this.sb, this.level + 1);
		indent();
		this.sb.append("}\n");
		return this;
	}

	/**
	 * Map is checked before Collection and byte[] before Object[]; anything unmatched, null and
	 * Character included, prints through String.valueOf.
	 */
	public JceDisplayer display(Object o, String fieldName) {
		if (o instanceof Byte) {
			return display(((Byte) o).byteValue(), fieldName);
		} else if (o instanceof Boolean) {
			return display(((Boolean) o).booleanValue(), fieldName);
		} else if (o instanceof Short) {
			return display(((Short) o).shortValue(), fieldName);
		} else if (o instanceof Integer) {
			return display(((Integer) o).intValue(), fieldName);
		} else if (o instanceof Long) {
			return display(((Long) o).longValue(), fieldName);
		} else if (o instanceof Float) {
			return display(((Float) o).floatValue(), fieldName);
		} else if (o instanceof Double) {
			return display(((Double) o).doubleValue(), fieldName);
		} else if (o instanceof String) {
			return display((String) o, fieldName);
		} else if (o instanceof Map) {
			return display((Map) o, fieldName);
		} else if (o instanceof Collection) {
			return display((Collection) o, fieldName);
		} else if (o instanceof JceStruct) {
			return display((JceStruct) o, fieldName);
		} else if (o instanceof byte[]) {
			return display((byte[]) o, fieldName);
		} else if (o instanceof Object[]) {
			return display((Object[]) o, fieldName);
		}
		ps(fieldName);
		this.sb.append(String.valueOf(o)).append('\n');
		return this;
	}
}
