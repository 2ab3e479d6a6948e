/*
 * Keeps per-day upload traffic counters in private shared preferences, together with the day they
 * belong to. getTodayConsume reads them and treats counters saved on another day as zero.
 * addConsume reads them, adds one upload's bytes and count, and writes them back stamped with
 * today's day. Both methods are synchronized on the class, so two uploads ending together cannot
 * lose each other's additions.
 */
package com.tencent.feedback.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Traffic the uploads used today, kept per day.
 */
public class NetConsumeUtil {
    private static final String PREFS = "feedback_net_consume";

    /**
     * Today's counters.
     */
    public static class NetConsumeBean {
        public long wifiConsume;
        public long notWifiConsume;
        public long uploadConsume;
        public long downConsume;
        public long uploadTimes;
    }

    /**
     * Whole days since the epoch in UTC, as text; for example 90,000,000 ms gives "1".
     */
    private static String today() {
        return Long.toString(System.currentTimeMillis() / (24L * 3600L * 1000L));
    }

    public static synchronized NetConsumeBean getTodayConsume(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        NetConsumeBean bean = new NetConsumeBean();
        // When the stored day is not today, or none is stored, every counter stays at zero, so a
        // new day starts from nothing.
        if (today().equals(p.getString("day", null))) {
            bean.wifiConsume = p.getLong("wifi", 0);
            bean.notWifiConsume = p.getLong("notwifi", 0);
            bean.uploadConsume = p.getLong("up", 0);
            bean.downConsume = p.getLong("down", 0);
            bean.uploadTimes = p.getLong("times", 0);
        }
        return bean;
    }

    /**
     * Adds one upload's traffic to today's counters.
     */
    public static synchronized void addConsume(Context context, boolean wifi, long up, long down, int times) {
        NetConsumeBean bean = getTodayConsume(context);
        if (bean == null) {
            return;
        }
        if (wifi) {
            bean.wifiConsume += up + down;
        } else {
            bean.notWifiConsume += up + down;
        }
        // Stamping today's day here means the first upload to end on a new day replaces the
        // previous day's totals.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("day", today())
                .putLong("wifi", bean.wifiConsume).putLong("notwifi", bean.notWifiConsume)
                .putLong("up", bean.uploadConsume + up).putLong("down", bean.downConsume + down)
                .putLong("times", bean.uploadTimes + times).commit();
    }
}
