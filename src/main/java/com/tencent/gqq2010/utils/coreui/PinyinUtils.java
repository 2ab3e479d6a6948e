/*
 * Turns text into pinyin forms, one char at a time, through the native lookups. If a lookup gives
 * null or an empty string, the char itself is used instead. getMultiPinyin asks for a reading
 * count and then fetches each index. The string methods call the single-reading lookup once per
 * char and keep the full reading, its first letter, both, or an array of per-char strings. A null
 * argument throws NullPointerException at length().
 */
package com.tencent.gqq2010.utils.coreui;

public class PinyinUtils {
	
	public static String[] getMultiPinyin(char c) {
		int pinyinNum = JNI.GetUcs2PinyinNum(c);
		// A count of zero or less yields null, not an empty array, so callers must check for it.
		if (pinyinNum <= 0) {
			return null;
		}

		String[] ret = new String[pinyinNum];
		int i = 0;
		for (; i < pinyinNum; i += 1) {
			ret[i] = JNI.GetUcs2Pinyin(c, i);
		}

		return ret;
	}

	public static String hanziToJianpin(String hanzi) {
		int length = hanzi.length();
		
		StringBuffer buffer = new StringBuffer();
		
		for (int i=0; i<length; i++) {
			String onePinyin = JNI.GetUcs2Pinyin(hanzi.charAt(i));
			if (onePinyin != null && onePinyin.length() != 0) {
				// Only the first letter is kept, so a reading "zhang" contributes 'z'.
				buffer.append(onePinyin.charAt(0));
			} else {
				buffer.append(hanzi.charAt(i));
			}
		}
		
		return buffer.toString();
	}
	
	public static String hanziToPinyin(String hanzi) {
		int length = hanzi.length();
		
		StringBuffer buffer = new StringBuffer();
		
		for (int i=0; i<length; i++) {
			String onePinyin = JNI.GetUcs2Pinyin(hanzi.charAt(i));
			if (onePinyin != null && onePinyin.length() != 0) {
				buffer.append(onePinyin);
			} else {
				buffer.append(hanzi.charAt(i));
			}
		}
		
		return buffer.toString();
		
	}
	
	/**
	 * Fills both buffers in one pass and returns the full pinyin at index 0 and the initials at
	 * index 1.
	 */
	public static String[] hanziToPinyinAndJP(String hanzi) {
		String[] result = new String[2];
		int length = hanzi.length();
		
		StringBuffer pinyinBuffer = new StringBuffer();
		StringBuffer jianpinBuffer = new StringBuffer();
		
		
		for (int i=0; i<length; i++) {
			String onePinyin = JNI.GetUcs2Pinyin(hanzi.charAt(i));
			if (onePinyin != null && onePinyin.length() != 0) {
				//add pinyin
				pinyinBuffer.append(onePinyin);
				
				//add jianpin
				jianpinBuffer.append(onePinyin.charAt(0));
			} else {
				pinyinBuffer.append(hanzi.charAt(i));
				jianpinBuffer.append(hanzi.charAt(i));
			}
		}
		
		
		
		result[0] = pinyinBuffer.toString();
		result[1] = jianpinBuffer.toString();
		return result;
		
	}
	
	public static String[] stringToPinyin(String str) {
		int length = str.length();
		
		String[] result = new String[length];
		
		for (int i=0; i<length; i++) {
			String onePinyin = JNI.GetUcs2Pinyin(str.charAt(i));
			if (onePinyin != null && onePinyin.length() != 0) {
				result[i] = onePinyin;
			} else {
				// Stores the raw char as a one-char string, so no slot stays null.
				result[i] = "" + str.charAt(i);
			}
		}
		
		return result;
	}
	
}
