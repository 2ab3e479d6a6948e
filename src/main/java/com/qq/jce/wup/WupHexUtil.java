package com.qq.jce.wup;

import com.qq.taf.jce.HexUtil;

/**
 * Hex text of byte arrays, for logging packet contents.
 */
public class WupHexUtil {
	public static String bytes2HexStr(byte[] bytes) {
		return HexUtil.bytes2HexStr(bytes);
	}
}
