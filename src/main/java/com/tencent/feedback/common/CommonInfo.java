/*
 * Keeps one process-wide instance holding the user id, the device's ANDROID_ID read at creation,
 * the gap between the server clock and the local clock, and a gateIP value. getCommonInfo returns
 * null until createCommonInfo has run.
 */
package com.tencent.feedback.common;

import android.content.Context;
import android.provider.Settings;

/**
 * What every record carries about the user and the device; made once by Analytics.
 */
public class CommonInfo {
    private static CommonInfo info;
    private String userid;
    private final String imei;
    private long serverTimeGap;
    private String gateIP;

    private CommonInfo(Context context, String userid) {
        this.userid = userid;
        this.imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments,
     * so a new user id has to go through setUserid.
     */
    public static synchronized CommonInfo createCommonInfo(Context context, String userid) {
        if (info == null) {
            info = new CommonInfo(context, userid);
        }
        return info;
    }

    public static synchronized CommonInfo getCommonInfo() {
        return info;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getImei() {
        return imei;
    }

    public long getServerTimeGap() {
        return serverTimeGap;
    }

    /**
     * Learns the server's time (from an upload reply's Date).
     */
    public void setServerTime(long serverTime) {
        // Example: a server time of 5000 ms against a local time of 3000 ms gives a gap of 2000,
        // so local time plus the gap approximates the server time.
        this.serverTimeGap = serverTime - System.currentTimeMillis();
    }

    public String getGateIP() {
        return gateIP;
    }

    public void setGateIP(String gateIP) {
        this.gateIP = gateIP;
    }
}
