/*
 * Converts between byte arrays and upper-case hex text, two digits a byte.
 */
package com.qq.taf.jce;

/**
 * Hex text of byte arrays (upper case, two digits a byte) and back.
 */
public class HexUtil {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String bytes2HexStr(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		char[] buf = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// Masking after the shift drops sign extension: byte -1 gives 15, so 'F', for both
			// digits.
			buf[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
			buf[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
		}
		return new String(buf);
	}

	public static byte[] hexStr2Bytes(String src) {
		if (src == null || src.length() == 0) {
			return new byte[0];
		}
		// An odd trailing character is ignored, so "0A1" gives one byte, 0x0A.
		int n = src.length() / 2;
		byte[] ret = new byte[n];
		for (int i = 0; i < n; i++) {
			ret[i] = (byte) Integer.parseInt(src.substring(2 * i, 2 * i + 2), 16);
		}
		return ret;
	}
}
