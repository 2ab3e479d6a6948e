package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of every tagged struct: a struct writes its fields under their tags and reads them back by
 * tag. Nested structs are framed by a STRUCT_BEGIN head and a STRUCT_END head.
 */
public abstract class JceStruct implements Serializable, Cloneable {
	public static final byte BYTE = 0;
	public static final byte SHORT = 1;
	public static final byte INT = 2;
	public static final byte LONG = 3;
	public static final byte FLOAT = 4;
	public static final byte DOUBLE = 5;
	public static final byte STRING1 = 6;
	public static final byte STRING4 = 7;
	public static final byte MAP = 8;
	public static final byte LIST = 9;
	public static final byte STRUCT_BEGIN = 10;
	public static final byte STRUCT_END = 11;
	public static final byte ZERO_TAG = 12;
	public static final byte SIMPLE_LIST = 13;

	public static final int JCE_MAX_STRING_LENGTH = 100 * 1024 * 1024;

	public abstract void writeTo(JceOutputStream os);

	public abstract void readFrom(JceInputStream is);

	public void display(StringBuilder sb, int level) {
	}

	/**
	 * The struct's fields alone, encoded as writeTo writes them (no surrounding struct head).
	 */
	public byte[] toByteArray() {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		return os.toByteArray();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		display(sb, 0);
		return sb.toString();
	}
}
