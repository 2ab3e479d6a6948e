/*
 * Holds the reader's user settings as static fields plus getters and setters over a private
 * shared-preferences file. Each getter reads the stored value, with a default, every time it is
 * called. The setters write through with commit. Only setNightMode also updates its static field,
 * so the other fields keep whatever was last assigned to them.
 */
package com.tencent.pad.qq.apps.reader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings.
 */
public class Config {

    /**
     * The user's reading settings, kept in the reader's preferences ("config") and, while the
     * reader runs, in the fields below.
     */
    public static class UserConfig {

        /**
         * Name of the preference file; every key below lives in it, so renaming it loses stored
         * settings.
         */
        private static final String PREFS = "config";

        public static final float DEFAULT_TEXT_SIZE = 24;

        /**
         * Text and background colour of each colour style.
         */
        private static final int[][] STYLE_COLORS = { { 0xff000000, 0xfffaf5e6 }, { 0xff333333, 0xffe8f0e0 } };

        /**
         * Set only by setNightMode; nothing here loads it from preferences, so it is false until
         * that call.
         */
        public static boolean isNightMode;

        /**
         * These defaults match the preference defaults used by getDayModeBrightness and
         * getNightModeBrightness.
         */
        public static int brightnessOfDay = -1;

        public static int brightnessOfNight = 40;

        public static int colorTimes;

        public static int scrollingTimes;

        public static boolean isOritationLock;

        public static int oricationType;

        private static SharedPreferences prefs(Context context) {
            // MODE_PRIVATE keeps the file readable only by this app.
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        /**
         * The session id the bookstore pages are asked with; the stand-in shop takes any.
         */
        public static String getUSERSID() {
            return ReaderConfig.sid;
        }

        public static boolean getNightMode(Context context) {
            return prefs(context).getBoolean("night_mode", false);
        }

        public static void setNightMode(Context context, boolean night) {
            isNightMode = night;
            // commit writes synchronously on the calling thread and returns once the value is
            // stored.
            prefs(context).edit().putBoolean("night_mode", night).commit();
        }

        public static int getStyle(Context context) {
            return prefs(context).getInt("style", 0);
        }

        /**
         * Text and background colour of the chosen style.
         */
        public static int[] getUserStyleColor(Context context) {
            int style = getStyle(context);
            // A stored index outside the table, for example 5 with two styles, falls back to style
            // 0. The returned row is the shared static array itself, so callers must not change
            // it.
            return STYLE_COLORS[style >= 0 && style < STYLE_COLORS.length ? style : 0];
        }

        public static float getTextSize(Context context) {
            return prefs(context).getFloat("text_size", DEFAULT_TEXT_SIZE);
        }

        public static void setTextSize(Context context, float size) {
            prefs(context).edit().putFloat("text_size", size).commit();
        }

        public static int getColorTimes(Context context) {
            return prefs(context).getInt("color_times", 0);
        }

        public static int getScrollingTimes(Context context) {
            return prefs(context).getInt("scrolling_times", 0);
        }

        public static boolean getOritationLock(Context context) {
            return prefs(context).getBoolean("orientation_lock", false);
        }

        public static int getOritationType(Context context) {
            return prefs(context).getInt("orientation_type", 0);
        }

        /**
         * -1 until the user set one: the system brightness is used then.
         */
        public static int getDayModeBrightness(Context context) {
            return prefs(context).getInt("day_brightness", -1);
        }

        public static void setDayModeBrightness(Context context, int brightness) {
            prefs(context).edit().putInt("day_brightness", brightness).commit();
        }

        public static int getNightModeBrightness(Context context) {
            // 40 is used until a night brightness is stored, the same value brightnessOfNight
            // starts with.
            return prefs(context).getInt("night_brightness", 40);
        }

        public static void setNightModeBrightness(Context context, int brightness) {
            prefs(context).edit().putInt("night_brightness", brightness).commit();
        }
    }
}
