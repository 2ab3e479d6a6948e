/*
 * Declares native per-char lookups, backed by the PinyinUtils library that loads when the class
 * initializes.
 */
package com.tencent.gqq2010.utils.coreui;

public class JNI {
    static {
        System.loadLibrary("PinyinUtils");
    }
    
    public static native int GetUcs2PinyinNum(char c);
    
    public static native String GetUcs2Pinyin(char c);
    
    public static native String GetUcs2Pinyin(char c,int index);
}
