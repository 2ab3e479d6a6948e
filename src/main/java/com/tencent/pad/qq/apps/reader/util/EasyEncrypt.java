/*
 * Reverses a byte-level scramble: each byte has its high and low four bits swapped, then is XORed
 * with the repeating key.
 */
package com.tencent.pad.qq.apps.reader.util;

public class EasyEncrypt {

	private static final String KEY = "Q9*11q^REaDer%Bs1&#@[";

	public static byte[] Decrypt(byte[] data) {
		int len = data.length;
		int keyLen = KEY.length();
		byte[] result = new byte[len];
		for (int k = 0, i = 0; k < len; k++) {
			// The key index wraps to 0, so the key repeats every KEY.length() bytes of data.
			if (i >= keyLen) {
				i = 0;
			}
			byte key = (byte) KEY.charAt(i++);
			byte d = data[k];
			result[k] = (byte) ((((d & 0xF) << 4) | ((d & 0xF0) >> 4)));
			result[k] ^= (byte) (key);
		}
		return result;
	}
}
