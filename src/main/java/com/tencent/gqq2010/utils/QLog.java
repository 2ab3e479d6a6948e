package com.tencent.gqq2010.utils;

/**
 * The old core's log names over the one logger (com.tencent.qphone.base.util.QLog): debug, log,
 * logWithTag, print and trace log at debug level, info at info, warn at warn, error and e at error.
 */
public class QLog extends com.tencent.qphone.base.util.QLog {
    private static final String TAG = "QLog";

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void trace(String msg) {
        d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
