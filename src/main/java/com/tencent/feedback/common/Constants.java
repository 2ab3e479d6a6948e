package com.tencent.feedback.common;

/**
 * Switches and addresses of the feedback library.
 */
public class Constants {
    /** Where the records are uploaded. */
    public static final String UPLOAD_URL = "http://stat.example/analytics/upload";
    private static boolean allFunctionPowerOff = false;

    /**
     * Whether the whole library is switched off (no recording, no upload).
     */
    public static boolean isAllFunctionPowerOff() {
        return allFunctionPowerOff;
    }
}
