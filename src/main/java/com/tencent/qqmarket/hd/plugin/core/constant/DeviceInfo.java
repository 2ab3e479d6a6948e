/*
 * Reads device facts from Build, TelephonyManager and ConnectivityManager through static methods;
 * the last two need QQMarketApplication.init to have set the app context.
 */
package com.tencent.qqmarket.hd.plugin.core.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.tencent.qqmarket.hd.plugin.core.global.QQMarketApplication;

/**
 * What the market tells its server about the device.
 */
public class DeviceInfo {

    /**
     * The API level as an int, while getSDKVersion gives the release name as a string.
     */
    public static int getAPIVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSDKVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The device id, or null when it can't be read. */
    public static String getIMEI() {
        // Any failure, including a context not yet set or the platform refusing the id, gives
        // null.
        try {
            TelephonyManager tm = (TelephonyManager) QQMarketApplication.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isUsingWifi() {
        ConnectivityManager cm = (ConnectivityManager) QQMarketApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, so both that and a mobile connection return false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
