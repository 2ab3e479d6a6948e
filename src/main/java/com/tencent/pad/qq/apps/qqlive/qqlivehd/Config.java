package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.content.Context;
import android.os.Environment;

/**
 * Shared state of the video player: the history entry of what plays now and the battery level.
 */
public class Config {

    /** The program that plays now; saved to the history when the player closes. */
    public static HistoryItem historyItem = new HistoryItem();

    /** Battery level in percent, kept by the player's battery receiver. */
    public static int BatteryPercent = 100;

    public static String getStr(Context context, int resId) {
        return context.getString(resId);
    }

    /** Folder of the cached cover pictures. */
    public static String getImageCacheDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/PadIM/video/imgcache";
    }

    /**
     * One row of the watch history: the program (videoId is its cover id), the episode watched
     * and where (watchedTime, ms; negative counts back from the end), playTime when.
     */
    public static class HistoryItem {
        public long watcherUin;
        public String videoId;
        public String videoTitle;
        public String imageUrl;
        public String episodeId;
        public String episodeTitle;
        public String playTime;
        public int watchedTime;
    }

    /** The videos of a program, in order. */
    public static class PlayerVideoItems {
        public String coverId;
        public String[] videoIds;
        public String[] videoNames;
    }
}
