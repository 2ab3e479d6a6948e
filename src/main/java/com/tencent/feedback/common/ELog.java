/*
 * Writes the library's debug, info and error messages to the Android log, all under one shared
 * tag.
 */
package com.tencent.feedback.common;

import android.util.Log;

/**
 * Log of the feedback library.
 */
public class ELog {
    private static final String TAG = "feedback";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
