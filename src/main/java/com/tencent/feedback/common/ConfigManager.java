package com.tencent.feedback.common;

/**
 * Limits of the upload.
 */
public class ConfigManager {
    private static ConfigManager instance;
    /** Bytes a day the uploads may use. */
    public long maxDailyConsume = 2 * 1024 * 1024;
    /** Records one upload of the common data takes at most. */
    public long recentUploadSize = 100;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}
