package com.tencent.padbrowser.common.utils;

import java.text.DecimalFormat;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A byte count as text, e.g. 512B, 1.5K, 2.25M, 1.01G.
     */
    public static String getSizeString(long size) {
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024f) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024f * 1024)) + "M";
        }
        return df.format(size / (1024f * 1024 * 1024)) + "G";
    }

    /**
     * Bytes per second as text, e.g. 20.5K/s.
     */
    public static String getSpeedString(long bytesPerSecond) {
        return getSizeString(bytesPerSecond) + "/s";
    }
}
