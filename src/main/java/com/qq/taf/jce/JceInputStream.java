/*
 * Decodes the tagged binary format field by field from one ByteBuffer, whose position every read
 * shares and advances. Each typed read first calls skipToTag, which peeks heads on a duplicate
 * buffer and skips whole fields until it reaches the wanted tag. Skipping goes through skipField,
 * which recurses through lists, maps and nested structs. readHead then consumes the head, and the
 * payload is read according to its wire type. The search only moves forward, so a struct's fields
 * must be read in rising tag order. Lists and maps read their size as an int under tag 0 and their
 * elements through read(Object, ...), which dispatches on a prototype value, while nested structs
 * call readFrom on a new instance.
 */
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads what JceOutputStream writes. Every read names a tag: fields before it are skipped; when the
 * tag is absent the given default comes back ("" for readString, null for lists, maps, structs
 * and byte arrays), unless the field is required, which fails with JceDecodeException, as does a field
 * of a type that cannot be read as the one asked for.
 */
public final class JceInputStream {
	/**
	 * The single read cursor: every read advances its position, so once a field has been passed
	 * over, a later read of a lower tag cannot find it.
	 */
	private ByteBuffer bs;

	/**
	 * Charset used to decode strings; a name the platform does not support falls back to the
	 * default charset.
	 */
	protected String sServerEncoding = "GBK";

	public static class HeadData {
		public byte type;

		public int tag;
	}

	public JceInputStream(ByteBuffer bs) {
		this.bs = bs;
	}

	public JceInputStream(byte[] bs) {
		this.bs = ByteBuffer.wrap(bs);
	}

	public JceInputStream(byte[] bs, int pos) {
		this.bs = ByteBuffer.wrap(bs);
		this.bs.position(pos);
	}

	public int setServerEncoding(String se) {
		this.sServerEncoding = se;
		return 0;
	}

	/**
	 * Returns how many head bytes it used. Example: 0x26 gives tag 2, type 6 (STRING1) and returns
	 * 1; 0xF2 followed by 0x14 gives tag 20, type 2 (INT) and returns 2.
	 */
	private static int readHead(HeadData hd, ByteBuffer bb) {
		byte b = bb.get();
		hd.type = (byte) (b & 0x0F);
		hd.tag = (b & 0xF0) >> 4;
		if (hd.tag == 15) {
			hd.tag = bb.get() & 0xFF;
			return 2;
		}
		return 1;
	}

	private void readHead(HeadData hd) {
		readHead(hd, this.bs);
	}

	/**
	 * Reads the head from a duplicate, so the shared position stays put and the caller can still
	 * skip or consume the head.
	 */
	private int peakHead(HeadData hd) {
		return readHead(hd, this.bs.duplicate());
	}

	/**
	 * A position past the limit makes ByteBuffer throw IllegalArgumentException, which skipToTag
	 * treats as a missing tag.
	 */
	private void skip(int len) {
		this.bs.position(this.bs.position() + len);
	}

	/**
	 * Moves to the field with the given tag; false (position at the first later field or the end
	 * of the struct) when it is absent. Fields are written in rising tag order.
	 */
	private boolean skipToTag(int tag) {
		try {
			HeadData hd = new HeadData();
			while (true) {
				int len = peakHead(hd);
				// The enclosing struct's end is left unconsumed, so skipToStructEnd can still read
				// it.
				if (hd.type == JceStruct.STRUCT_END) {
					return false;
				}
				// Example: asking for tag 3 when the fields are 1, 2 and 5 skips 1 and 2, then
				// stops before 5 and returns false, so a later read of tag 5 still finds it.
				if (tag <= hd.tag) {
					return tag == hd.tag;
				}
				skip(len);
				skipField(hd.type);
			}
		} catch (JceDecodeException e) {
			// Running past the data or meeting a malformed field counts as absence, so the caller
			// returns its default or reports a missing required field.
			return false;
		} catch (BufferUnderflowException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Consumes every remaining field of the current struct and its STRUCT_END head, leaving the
	 * position just after the struct.
	 */
	private void skipToStructEnd() {
		HeadData hd = new HeadData();
		do {
			readHead(hd);
			skipField(hd.type);
		} while (hd.type != JceStruct.STRUCT_END);
	}

	private void skipField() {
		HeadData hd = new HeadData();
		readHead(hd);
		skipField(hd.type);
	}

	/**
	 * Skips the payload of a field whose head is already consumed; lists and maps skip each
	 * element along with its own head, and nested structs are skipped up to their end.
	 */
	private void skipField(byte type) {
		switch (type) {
		case JceStruct.BYTE:
			skip(1);
			break;
		case JceStruct.SHORT:
			skip(2);
			break;
		case JceStruct.INT:
			skip(4);
			break;
		case JceStruct.LONG:
			skip(8);
			break;
		case JceStruct.FLOAT:
			skip(4);
			break;
		case JceStruct.DOUBLE:
			skip(8);
			break;
		case JceStruct.STRING1:
			skip(this.bs.get() & 0xFF);
			break;
		case JceStruct.STRING4:
			skip(this.bs.getInt());
			break;
		case JceStruct.MAP: {
			// The size is itself a number field under tag 0; a map holds size keys and size
			// values, hence size * 2 fields.
			int size = read(0, 0, true);
			for (int i = 0; i < size * 2; i++) {
				skipField();
			}
			break;
		}
		case JceStruct.LIST: {
			int size = read(0, 0, true);
			for (int i = 0; i < size; i++) {
				skipField();
			}
			break;
		}
		case JceStruct.SIMPLE_LIST: {
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != JceStruct.BYTE) {
				throw new JceDecodeException("skipField with invalid type, type value: " + type + ", "
						+ hd.type);
			}
			// After the BYTE head comes the length under tag 0, then that many raw bytes with no
			// heads.
			skip(read(0, 0, true));
			break;
		}
		case JceStruct.STRUCT_BEGIN:
			skipToStructEnd();
			break;
		case JceStruct.STRUCT_END:
		case JceStruct.ZERO_TAG:
			break;
		default:
			throw new JceDecodeException("invalid type.");
		}
	}

	private static JceDecodeException requireMissing(int tag) {
		return new JceDecodeException("require field not exist, tag: " + tag);
	}

	private static JceDecodeException typeMismatch(int tag, byte type) {
		return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type);
	}

	/**
	 * Booleans travel as bytes: any nonzero byte reads as true, and the default is passed on as 1
	 * or 0.
	 */
	public boolean read(boolean b, int tag, boolean isRequire) {
		byte c = read((byte) (b ? 1 : 0), tag, isRequire);
		return c != 0;
	}

	public byte read(byte c, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			case JceStruct.BYTE:
				return this.bs.get();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return c;
	}

	/**
	 * Accepts narrower wire types because the writer stores each number in the smallest type that
	 * holds it; a wider one, such as INT, fails with a type mismatch.
	 */
	public short read(short n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			case JceStruct.BYTE:
				return this.bs.get();
			case JceStruct.SHORT:
				return this.bs.getShort();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return n;
	}

	public int read(int n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			// Example: 100 written from an int arrives as BYTE and 300 as SHORT, so both cases
			// must be read here.
			case JceStruct.BYTE:
				return this.bs.get();
			case JceStruct.SHORT:
				return this.bs.getShort();
			case JceStruct.INT:
				return this.bs.getInt();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return n;
	}

	public long read(long n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			case JceStruct.BYTE:
				return this.bs.get();
			case JceStruct.SHORT:
				return this.bs.getShort();
			case JceStruct.INT:
				return this.bs.getInt();
			case JceStruct.LONG:
				return this.bs.getLong();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return n;
	}

	public float read(float n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			case JceStruct.FLOAT:
				return this.bs.getFloat();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return n;
	}

	public double read(double n, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.ZERO_TAG:
				return 0;
			case JceStruct.FLOAT:
				return this.bs.getFloat();
			case JceStruct.DOUBLE:
				return this.bs.getDouble();
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return n;
	}

	/**
	 * A string field; "" (the structs' declared default) when an optional tag is absent.
	 */
	public String readString(int tag, boolean isRequire) {
		return read("", tag, isRequire);
	}

	public String read(String s, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			int len;
			switch (hd.type) {
			// The one-byte length of STRING1 is unsigned, so it covers 0 to 255 bytes.
			case JceStruct.STRING1:
				len = this.bs.get() & 0xFF;
				break;
			case JceStruct.STRING4:
				len = this.bs.getInt();
				// Negative lengths, lengths over the maximum and lengths beyond the remaining
				// bytes are all rejected before the array is allocated.
				if (len > JceStruct.JCE_MAX_STRING_LENGTH || len < 0 || len > this.bs.remaining()) {
					throw new JceDecodeException("String too long: " + len);
				}
				break;
			default:
				throw typeMismatch(tag, hd.type);
			}
			byte[] ss = new byte[len];
			// A STRING1 length beyond the remaining bytes makes this get throw
			// BufferUnderflowException.
			this.bs.get(ss);
			try {
				return new String(ss, this.sServerEncoding);
			} catch (UnsupportedEncodingException e) {
				return new String(ss);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return s;
	}

	/**
	 * A byte array written as SIMPLE_LIST, or as a LIST of single bytes; null when absent.
	 */
	public byte[] read(byte[] l, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			switch (hd.type) {
			case JceStruct.SIMPLE_LIST: {
				HeadData hh = new HeadData();
				readHead(hh);
				if (hh.type != JceStruct.BYTE) {
					throw typeMismatch(tag, hh.type);
				}
				int size = read(0, 0, true);
				// The size is checked against the remaining bytes before the array is allocated.
				if (size < 0 || size > this.bs.remaining()) {
					throw new JceDecodeException("invalid size, tag: " + tag + ", size: " + size);
				}
				byte[] lr = new byte[size];
				this.bs.get(lr);
				return lr;
			}
			case JceStruct.LIST: {
				int size = read(0, 0, true);
				if (size < 0 || size > this.bs.remaining()) {
					throw new JceDecodeException("size invalid: " + size);
				}
				byte[] lr = new byte[size];
				for (int i = 0; i < size; i++) {
					// Each element is a byte field under tag 0; lr[0] serves only as the default,
					// which a required read never returns.
					lr[i] = read(lr[0], 0, true);
				}
				return lr;
			}
			default:
				throw typeMismatch(tag, hd.type);
			}
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return null;
	}

	/**
	 * A map read after the prototype m: its first key and value tell the types of all keys and
	 * values. Null when absent.
	 */
	public HashMap readMap(Map m, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != JceStruct.MAP) {
				throw typeMismatch(tag, hd.type);
			}
			int size = read(0, 0, true);
			// A negative size is rejected here; a size larger than the data makes the later
			// element reads fail instead.
			if (size < 0) {
				throw new JceDecodeException("size invalid: " + size);
			}
			HashMap mr = new HashMap();
			// Without a prototype entry the element types are unknown, so the entries are skipped
			// to keep the position right and an empty map comes back.
			if (m == null || m.isEmpty()) {
				for (int i = 0; i < size * 2; i++) {
					skipField();
				}
				return mr;
			}
			// Only the types of the first entry matter; its key and value are not copied into the
			// result.
			Map.Entry en = (Map.Entry) m.entrySet().iterator().next();
			Object mk = en.getKey();
			Object mv = en.getValue();
			for (int i = 0; i < size; i++) {
				Object k = read(mk, 0, true);
				Object v = read(mv, 1, true);
				// A repeated key overwrites the earlier value, so the map can end up with fewer
				// entries than size.
				mr.put(k, v);
			}
			return mr;
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return null;
	}

	/**
	 * A list read after the prototype l: its first element tells the type of every element. Null
	 * when absent.
	 */
	public ArrayList readArray(List l, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != JceStruct.LIST) {
				throw typeMismatch(tag, hd.type);
			}
			int size = read(0, 0, true);
			if (size < 0) {
				throw new JceDecodeException("size invalid: " + size);
			}
			ArrayList lr = new ArrayList();
			// Without a prototype element the elements are skipped and an empty list comes back.
			if (l == null || l.isEmpty()) {
				for (int i = 0; i < size; i++) {
					skipField();
				}
				return lr;
			}
			Object mt = l.get(0);
			for (int i = 0; i < size; i++) {
				lr.add(read(mt, 0, true));
			}
			return lr;
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return null;
	}

	private Object readObjectArray(Object[] l, int tag, boolean isRequire) {
		// An empty prototype array becomes a null prototype, so the elements are skipped, but the
		// result is still an array of l's component type.
		ArrayList lr = readArray(l.length == 0 ? null : java.util.Arrays.asList(l), tag, isRequire);
		if (lr == null) {
			return null;
		}
		Object[] ar = (Object[]) Array.newInstance(l.getClass().getComponentType(), lr.size());
		return lr.toArray(ar);
	}

	/**
	 * A nested struct of o's class, read into a new instance; null when absent.
	 */
	public JceStruct read(JceStruct o, int tag, boolean isRequire) {
		if (skipToTag(tag)) {
			JceStruct ref;
			try {
				// The struct's class needs a no-argument constructor; any failure to create it
				// becomes a JceDecodeException.
				ref = (JceStruct) o.getClass().newInstance();
			} catch (Exception e) {
				throw new JceDecodeException(e.getMessage());
			}
			HeadData hd = new HeadData();
			readHead(hd);
			if (hd.type != JceStruct.STRUCT_BEGIN) {
				throw typeMismatch(tag, hd.type);
			}
			// Order matters: readFrom reads the fields it knows, then skipToStructEnd consumes the
			// rest and STRUCT_END, so later reads resume after the struct.
			ref.readFrom(this);
			skipToStructEnd();
			return ref;
		} else if (isRequire) {
			throw requireMissing(tag);
		}
		return null;
	}

	/**
	 * Reads a field of the same kind as the prototype o (a boxed number, a string, a byte array, a
	 * list, a map, an array or a struct).
	 */
	public Object read(Object o, int tag, boolean isRequire) {
		// Dispatches on the prototype's runtime type; a null prototype or any other type ends in
		// JceDecodeException.
		if (o instanceof Byte) {
			return Byte.valueOf(read(((Byte) o).byteValue(), tag, isRequire));
		} else if (o instanceof Boolean) {
			return Boolean.valueOf(read(((Boolean) o).booleanValue(), tag, isRequire));
		} else if (o instanceof Short) {
			return Short.valueOf(read(((Short) o).shortValue(), tag, isRequire));
		} else if (o instanceof Integer) {
			return Integer.valueOf(read(((Integer) o).intValue(), tag, isRequire));
		} else if (o instanceof Long) {
			return Long.valueOf(read(((Long) o).longValue(), tag, isRequire));
		} else if (o instanceof Float) {
			return Float.valueOf(read(((Float) o).floatValue(), tag, isRequire));
		} else if (o instanceof Double) {
			return Double.valueOf(read(((Double) o).doubleValue(), tag, isRequire));
		} else if (o instanceof String) {
			return read((String) o, tag, isRequire);
		} else if (o instanceof Map) {
			return readMap((Map) o, tag, isRequire);
		} else if (o instanceof List) {
			return readArray((List) o, tag, isRequire);
		} else if (o instanceof JceStruct) {
			return read((JceStruct) o, tag, isRequire);
		} else if (o instanceof byte[]) {
			return read((byte[]) o, tag, isRequire);
		} else if (o instanceof Object[]) {
			return readObjectArray((Object[]) o, tag, isRequire);
		}
		throw new JceDecodeException("read object error: unsupport type "
				+ (o == null ? "null" : o.getClass().getName()));
	}
}
