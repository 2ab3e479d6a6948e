package com.tencent.feedback.common;

public class TimeUtil {
    /**
     * The server's time: the local time corrected by the known gap.
     */
    public static long getCurrentServerTime(long serverTimeGap) {
        return System.currentTimeMillis() + serverTimeGap;
    }
}
