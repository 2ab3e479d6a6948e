/*
 * Compares struct field values: primitives with ==, byte arrays by content through Arrays.equals,
 * and other objects through equals, where two nulls are equal and a null against a non-null is
 * not.
 */
package com.qq.taf.jce;

/**
 * Field comparisons used by the structs' equals.
 */
public final class JceUtil {
	public static boolean equals(boolean l, boolean r) {
		return l == r;
	}

	public static boolean equals(byte l, byte r) {
		return l == r;
	}

	public static boolean equals(char l, char r) {
		return l == r;
	}

	public static boolean equals(short l, short r) {
		return l == r;
	}

	public static boolean equals(int l, int r) {
		return l == r;
	}

	public static boolean equals(long l, long r) {
		return l == r;
	}

	/**
	 * With ==, NaN never equals itself, while 0.0f equals -0.0f.
	 */
	public static boolean equals(float l, float r) {
		return l == r;
	}

	public static boolean equals(double l, double r) {
		return l == r;
	}

	public static boolean equals(Object l, Object r) {
		if (l == null) {
			return r == null;
		}
		if (l instanceof byte[] && r instanceof byte[]) {
			return java.util.Arrays.equals((byte[]) l, (byte[]) r);
		}
		return l.equals(r);
	}
}
