package com.tencent.qqmarket.hd.plugin.core.constant;

/**
 * Build settings of the market.
 */
public class QQMarketConfig {

    /** A release build: no debug texts in errors, the public server. */
    public static boolean isForDebug() {
        return false;
    }
}
