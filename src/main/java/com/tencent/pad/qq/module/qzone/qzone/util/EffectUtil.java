/*
 * Tests single bits of an integer effect flag word, each method masking one power of two.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

public class EffectUtil {
    /**
     * Tests the same bit 1024 as isFromMqzone, so the two always agree.
     */
    public static boolean isQuoteOfNews(int effect) {
        return (effect & 1024) != 0;
    }

    public static boolean isAllowQuote(int effect) {
        // Inverted test: it returns true when bit 64 is clear, so effect 0 allows quoting.
        return (effect & 64) == 0;
    }

    public static boolean isQuote(int effect) {
        return (effect & 8) == 8;
    }

    public static boolean isTop(int effect) {
        return (effect & 16) == 16;
    }

    public static boolean isMMS(int effect) {
        return (effect & 128) > 0;
    }

    public static boolean isSMS(int effect) {
        return (32768 & effect) > 0;
    }

    public static boolean isFromMqzone(int effect) {
        return (effect & 1024) == 1024;
    }

    public static boolean isFromMqq(int effect) {
        return (effect & 262144) == 262144;
    }
}
