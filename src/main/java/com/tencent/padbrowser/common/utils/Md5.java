package com.tencent.padbrowser.common.utils;

import java.security.MessageDigest;

public class Md5 {

    /**
     * Hex digest of the string's UTF-8 bytes; null when the input is null.
     */
    public static String getMD5(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Utilities.toHexString(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
