/*
 * Gives a context's screen display metrics through its resources, or null when the context is
 * null.
 */
package com.tencent.feedback.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
