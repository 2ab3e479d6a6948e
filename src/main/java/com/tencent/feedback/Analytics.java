package com.tencent.feedback;

import android.content.Context;

import com.tencent.feedback.common.CommonInfo;
import com.tencent.feedback.common.ELog;
import com.tencent.feedback.eup.ExceptionUpload;
import com.tencent.feedback.upload.DefaultUploadHandler;
import com.tencent.feedback.upload.UploadHandler;

/**
 * Entry of the library: user-action and launch statistics, and crash records, uploaded over HTTP.
 */
public class Analytics {
    private static final String APP_KEY = "analytics";
    private static Context appContext;

    /**
     * Starts the library for userId; with autoQuery the user actions are recorded once the start
     * query has run.
     */
    public static void enableAnalytics(Context context, String userId, boolean autoQuery, UploadHandler upload) {
        appContext = context.getApplicationContext();
        CommonInfo.createCommonInfo(appContext, userId);
        UserActionRecord.getInstance(appContext, APP_KEY, autoQuery, upload).onAppLauched(appContext);
    }

    public static UploadHandler getDefaultUpload(Context context) {
        return DefaultUploadHandler.getInstance(context);
    }

    public static void enableCrashRecord(boolean enable) {
        if (enable && appContext != null) {
            ExceptionUpload.install(appContext);
        }
    }

    public static void enableUserActionRecord(boolean enable) {
        UserActionRecord record = UserActionRecord.instance;
        if (record != null) {
            record.setIsUserActionOpen(enable);
        }
    }

    public static void setUserID(String userId) {
        CommonInfo info = CommonInfo.getCommonInfo();
        if (info != null) {
            info.setUserid(userId);
        }
    }

    /** Whether the library runs: started by enableAnalytics and not closed since by onAppExited. */
    public static boolean isEnabled() {
        return UserActionRecord.instance != null;
    }

    public static void onAppExited(Context context) {
        UserActionRecord record = UserActionRecord.instance;
        if (record != null) {
            record.onAppExited(context);
        }
        ELog.info("analytics closed");
    }
}
