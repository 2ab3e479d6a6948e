package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The full writer: numbers, strings and bytes from JceOutputStream_Lite, plus lists, maps, nested
 * structs, arrays and boxed values. A list is LIST, its size under tag 0 and each element under
 * tag 0; a map is MAP, its size under tag 0, then each key under tag 0 and value under tag 1; a
 * struct is STRUCT_BEGIN, its fields, STRUCT_END under tag 0.
 */
public class JceOutputStream extends JceOutputStream_Lite {
	public JceOutputStream(ByteBuffer bs) {
		super(bs);
	}

	public JceOutputStream(int bufSize) {
		super(bufSize);
	}

	public JceOutputStream() {
	}

	public void write(Map m, int tag) {
		reserve(8);
		writeHead(JceStruct.MAP, tag);
		write(m == null ? 0 : m.size(), 0);
		if (m != null) {
			for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
				Map.Entry en = (Map.Entry) it.next();
				write(en.getKey(), 0);
				write(en.getValue(), 1);
			}
		}
	}

	public void write(Collection l, int tag) {
		reserve(8);
		writeHead(JceStruct.LIST, tag);
		write(l == null ? 0 : l.size(), 0);
		if (l != null) {
			for (Iterator it = l.iterator(); it.hasNext();) {
				write(it.next(), 0);
			}
		}
	}

	public void write(Object[] l, int tag) {
		reserve(8);
		writeHead(JceStruct.LIST, tag);
		write(l.length, 0);
		for (int i = 0; i < l.length; i++) {
			write(l[i], 0);
		}
	}

	public void write(JceStruct o, int tag) {
		reserve(2);
		writeHead(JceStruct.STRUCT_BEGIN, tag);
		o.writeTo(this);
		reserve(2);
		writeHead(JceStruct.STRUCT_END, 0);
	}

	/**
	 * Writes a value whose type is known only at run time (list elements, map entries, named
	 * values of a UniAttribute).
	 */
	public void write(Object o, int tag) {
		if (o instanceof Byte) {
			write(((Byte) o).byteValue(), tag);
		} else if (o instanceof Boolean) {
			write(((Boolean) o).booleanValue(), tag);
		} else if (o instanceof Short) {
			write(((Short) o).shortValue(), tag);
		} else if (o instanceof Integer) {
			write(((Integer) o).intValue(), tag);
		} else if (o instanceof Long) {
			write(((Long) o).longValue(), tag);
		} else if (o instanceof Float) {
			write(((Float) o).floatValue(), tag);
		} else if (o instanceof Double) {
			write(((Double) o).doubleValue(), tag);
		} else if (o instanceof String) {
			write((String) o, tag);
		} else if (o instanceof Map) {
			write((Map) o, tag);
		} else if (o instanceof Collection) {
			write((Collection) o, tag);
		} else if (o instanceof JceStruct) {
			write((JceStruct) o, tag);
		} else if (o instanceof byte[]) {
			write((byte[]) o, tag);
		} else if (o instanceof Object[]) {
			write((Object[]) o, tag);
		} else {
			throw new JceEncodeException("write object error: unsupport type "
					+ (o == null ? "null" : o.getClass().getName()));
		}
	}
}
