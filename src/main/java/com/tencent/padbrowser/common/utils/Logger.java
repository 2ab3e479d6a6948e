package com.tencent.padbrowser.common.utils;

import android.util.Log;

/**
 * The browser's log: debug lines and caught exceptions go to the platform log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
