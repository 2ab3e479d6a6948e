/*
 * Converts uin account numbers between string and long forms.
 */
package com.tencent.msfqq2011.utils;

public class MQQUtils {
    /**
     * Returns 0 for null, empty or non-numeric input and for values below 10000.
     */
    public static long convertUin(String uinStr) {
        long uin = 0;
        if (uinStr != null && uinStr.length() > 0) {
            try {
                uin = Long.parseLong(uinStr);
                if (uin < 10000) {
                    return 0;
                }
            } catch (NumberFormatException e) {
            }
        }
        return uin;
    }

    public static String convertUin(long uin) {
        // A negative value is read as unsigned 32-bit: -1 gives "4294967295".
        if (uin < 0) {
            uin = 4294967296L + uin;
        }
        return String.valueOf(uin);
    }

    public static boolean isValidUin(String uinStr) {
        // Checks only that the string is present and non-empty, not that it is numeric.
        return uinStr != null && uinStr.length() > 0;
    }
}
