/*
 * Serializes each value when put is called and keeps only its bytes; get and getByClass decode on
 * first access and memoize the object in cachedData, which put clears for its name and each decode
 * clears entirely. Whether _newData is null picks the mode: version 2 uses _data and version 3
 * uses _newData, for reading, writing and encode alike.
 */
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Named values, each encoded on its own (under tag 0) and all of them kept as one map that is
 * encoded under tag 0.
 * <p>
 * Version 2 (the default) keeps name -> (type name -> bytes), so get(name) can rebuild a value
 * without being told its type. Version 3 (useVersion3) keeps name -> bytes; its values are read
 * back with getByClass(name, prototype). Type names: bool, char (byte), short, int32, int64,
 * float, double, string, list&lt;T&gt; (list&lt;char&gt; for byte[]), map&lt;K,V&gt;, and a
 * struct's Java class name.
 */
public class UniAttribute {
	/**
	 * Version 2 store: each name maps to a one-entry HashMap from type name to encoded bytes.
	 */
	protected HashMap _data = new HashMap();

	/**
	 * Null means version 2; set by useVersion3 or decodeVersion3 and reset to null by
	 * decodeVersion2.
	 */
	protected HashMap _newData = null;

	private HashMap cachedData = new HashMap();

	protected String encodeName = "GBK";

	public void setEncodeName(String encodeName) {
		this.encodeName = encodeName;
	}

	/**
	 * Each call starts an empty version-3 map; values already in _data are no longer seen by
	 * getKeySet, encode or getByClass, so switch before the first put.
	 */
	public void useVersion3() {
		this._newData = new HashMap();
	}

	public Set getKeySet() {
		return this._newData != null ? this._newData.keySet() : this._data.keySet();
	}

	public void put(String name, Object t) {
		if (name == null) {
			throw new IllegalArgumentException("put key can not is null");
		}
		if (t == null) {
			throw new IllegalArgumentException("put value can not is null");
		}
		// The value is encoded here, so later changes to t are not stored. Example: put("n", 5) in
		// version 2 stores "n" -> {"int32" -> the bytes of 5 under tag 0}.
		JceOutputStream out = new JceOutputStream();
		out.setServerEncoding(this.encodeName);
		out.write(t, 0);
		byte[] sBuffer = out.toByteArray();
		// Forgets any object decoded earlier under this name so the new bytes are used on the next
		// read.
		this.cachedData.remove(name);
		if (this._newData != null) {
			this._newData.put(name, sBuffer);
		} else {
			HashMap pair = new HashMap(1);
			pair.put(typeName(t), sBuffer);
			this._data.put(name, pair);
		}
	}

	/**
	 * The value put under name, read as the type of proto; null when there is none.
	 */
	public <T> T getByClass(String name, T proto) throws ObjectCreateException {
		if (this.cachedData.containsKey(name)) {
			return (T) this.cachedData.get(name);
		}
		byte[] data;
		if (this._newData != null) {
			data = (byte[]) this._newData.get(name);
		} else {
			HashMap pair = (HashMap) this._data.get(name);
			// put keeps one entry per name; its type name is ignored here since proto decides the
			// type, and a cached object is returned even for another proto.
			data = pair == null ? null : (byte[]) pair.values().iterator().next();
		}
		if (data == null) {
			return null;
		}
		T o = (T) decodeData(data, proto);
		this.cachedData.put(name, o);
		return o;
	}

	/**
	 * The value put under name, rebuilt from its type name (version 2); null when there is none.
	 */
	public Object get(String name) throws ObjectCreateException {
		if (this._newData != null) {
			throw new IllegalStateException("data is encoded by version 3, use getByClass");
		}
		if (this.cachedData.containsKey(name)) {
			return this.cachedData.get(name);
		}
		HashMap pair = (HashMap) this._data.get(name);
		if (pair == null) {
			return null;
		}
		Map.Entry en = (Map.Entry) pair.entrySet().iterator().next();
		// prototype turns the stored type name into an empty instance that tells read which type
		// to build.
		Object o = decodeData((byte[]) en.getValue(), prototype((String) en.getKey()));
		this.cachedData.put(name, o);
		return o;
	}

	private Object decodeData(byte[] data, Object proto) {
		try {
			JceInputStream is = new JceInputStream(data);
			is.setServerEncoding(this.encodeName);
			// The true flag makes tag 0 required; any RuntimeException from reading, such as
			// JceDecodeException, comes out as ObjectCreateException.
			return is.read(proto, 0, true);
		} catch (RuntimeException e) {
			throw new ObjectCreateException(e);
		}
	}

	public byte[] encode() {
		JceOutputStream out = new JceOutputStream(0);
		out.setServerEncoding(this.encodeName);
		out.write(this._newData != null ? this._newData : this._data, 0);
		return out.toByteArray();
	}

	/**
	 * Reads what encode wrote: version 3 after useVersion3, else version 2, or version 3 when the
	 * values turn out to be plain bytes.
	 */
	public void decode(byte[] buffer) {
		if (this._newData != null) {
			decodeVersion3(buffer);
			return;
		}
		// Any RuntimeException from the version-2 read, not only a type mismatch, leads to the
		// version-3 retry; if that fails too, its exception propagates.
		try {
			decodeVersion2(buffer);
		} catch (RuntimeException e) {
			decodeVersion3(buffer);
		}
	}

	protected void decodeVersion2(byte[] buffer) {
		JceInputStream is = new JceInputStream(buffer);
		is.setServerEncoding(this.encodeName);
		// The nested prototype {"" -> {"" -> byte[0]}} gives readMap the expected key and value
		// types, name -> (type name -> bytes).
		HashMap pair = new HashMap(1);
		pair.put("", new byte[0]);
		HashMap proto = new HashMap(1);
		proto.put("", pair);
		HashMap m = is.readMap(proto, 0, false);
		// A missing tag 0 yields an empty store rather than null.
		this._data = m == null ? new HashMap() : m;
		this._newData = null;
		this.cachedData.clear();
	}

	protected void decodeVersion3(byte[] buffer) {
		JceInputStream is = new JceInputStream(buffer);
		is.setServerEncoding(this.encodeName);
		HashMap proto = new HashMap(1);
		proto.put("", new byte[0]);
		HashMap m = is.readMap(proto, 0, false);
		this._newData = m == null ? new HashMap() : m;
		this.cachedData.clear();
	}

	/**
	 * Containers are named from their first element only, and an empty one gives ?. Example: a Map
	 * whose first entry is "a" -> [7L] gives map<string,list<int64>>, and an empty ArrayList gives
	 * list<?>.
	 */
	private static String typeName(Object o) {
		if (o instanceof Boolean) {
			return "bool";
		} else if (o instanceof Byte) {
			return "char";
		} else if (o instanceof Short) {
			return "short";
		} else if (o instanceof Integer) {
			return "int32";
		} else if (o instanceof Long) {
			return "int64";
		} else if (o instanceof Float) {
			return "float";
		} else if (o instanceof Double) {
			return "double";
		} else if (o instanceof String) {
			return "string";
		} else if (o instanceof byte[]) {
			return "list<char>";
		} else if (o instanceof Collection) {
			Collection c = (Collection) o;
			return "list<" + (c.isEmpty() ? "?" : typeName(c.iterator().next())) + ">";
		} else if (o instanceof Object[]) {
			Object[] a = (Object[]) o;
			return "list<" + (a.length == 0 ? "?" : typeName(a[0])) + ">";
		} else if (o instanceof Map) {
			Map m = (Map) o;
			if (m.isEmpty()) {
				return "map<?,?>";
			}
			Map.Entry en = (Map.Entry) m.entrySet().iterator().next();
			return "map<" + typeName(en.getKey()) + "," + typeName(en.getValue()) + ">";
		} else if (o instanceof JceStruct) {
			return o.getClass().getName();
		}
		throw new IllegalArgumentException("can not support type " + o.getClass().getName());
	}

	/**
	 * Reverses typeName. For a map the first comma outside angle brackets splits key from value:
	 * map<string,list<int32>> has inner string,list<int32>, whose comma at index 6 lies at depth
	 * 0, giving key string and value list<int32>, so the result is {"" -> [0]}. A ? yields an
	 * empty list or map.
	 */
	private static Object prototype(String type) {
		if (type.equals("bool")) {
			return Boolean.FALSE;
		} else if (type.equals("char")) {
			return Byte.valueOf((byte) 0);
		} else if (type.equals("short")) {
			return Short.valueOf((short) 0);
		} else if (type.equals("int32")) {
			return Integer.valueOf(0);
		} else if (type.equals("int64")) {
			return Long.valueOf(0);
		} else if (type.equals("float")) {
			return Float.valueOf(0);
		} else if (type.equals("double")) {
			return Double.valueOf(0);
		} else if (type.equals("string")) {
			return "";
		} else if (type.equals("list<char>")) {
			return new byte[0];
		} else if (type.startsWith("list<") && type.endsWith(">")) {
			List l = new ArrayList(1);
			String inner = type.substring(5, type.length() - 1);
			if (!inner.equals("?")) {
				l.add(prototype(inner));
			}
			return l;
		} else if (type.startsWith("map<") && type.endsWith(">")) {
			Map m = new HashMap(1);
			String inner = type.substring(4, type.length() - 1);
			int depth = 0;
			for (int i = 0; i < inner.length(); i++) {
				char c = inner.charAt(i);
				if (c == '<') {
					depth++;
				} else if (c == '>') {
					depth--;
				} else if (c == ',' && depth == 0) {
					String k = inner.substring(0, i);
					if (!k.equals("?")) {
						m.put(prototype(k), prototype(inner.substring(i + 1)));
					}
					break;
				}
			}
			return m;
		}
		try {
			// Any other name is loaded without running static initializers and built with its
			// no-argument constructor; a missing class, a class that is not a JceStruct, or a
			// failing constructor all become ObjectCreateException.
			Class c = Class.forName(type, false, UniAttribute.class.getClassLoader());
			return c.asSubclass(JceStruct.class).newInstance();
		} catch (Exception e) {
			throw new ObjectCreateException(e);
		}
	}
}
