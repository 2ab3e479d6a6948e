package com.tencent.pad.qq.apps.news.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.qphone.base.util.Cryptor;

/**
 * What the news service needs beyond the request itself: the device's subscriber id, the TEA key of
 * the "cannon" part of each request and reply, and what the last reply said about the client
 * (its version code and the address of an update).
 */
public class NetworkUtils {

    /**
     * The key the news service and this client share for the cannon part.
     */
    public static final byte[] CANNON_KEY = "news-cannon-key!".getBytes();

    private static int versionCode;

    private static String updateUrl;

    /**
     * The SIM's subscriber id, or null when the device has none or does not tell.
     */
    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) PadApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data) {
        return new Cryptor().encrypt(data, CANNON_KEY);
    }

    public static byte[] decrypt(byte[] data) {
        return new Cryptor().decrypt(data, CANNON_KEY);
    }

    public static void setVersion_code(Integer code) {
        versionCode = code.intValue();
    }

    public static void setUpdateUrl(String url) {
        updateUrl = url;
    }
}
