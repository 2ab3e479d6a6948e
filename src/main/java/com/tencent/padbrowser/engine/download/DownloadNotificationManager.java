/*
 * Posts a single "download finished" notification naming the file, and removes it on request. One
 * fixed id means each new success replaces the previous note. The application context from the
 * last notify is kept so cancelDownloadSuccess works without being given one.
 */
package com.tencent.padbrowser.engine.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tencent.padbrowser.R;

/**
 * The status bar note that a download finished; it goes away when the downloads are shown.
 */
public class DownloadNotificationManager {

    private static final int ID_DOWNLOAD_SUCCESS = 0x6d7474;

    private static final String CHANNEL = "browser_download";

    private static Context sContext;

    static void notifyDownloadSuccess(Context context, String fileName) {
        // Before the first notify, sContext is null and cancelDownloadSuccess does nothing.
        sContext = context.getApplicationContext();
        NotificationManager nm = (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification needs a channel; creating one that already exists changes
            // nothing, so this can run on every call.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    sContext.getString(R.string.download_done_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(sContext, CHANNEL);
        } else {
            builder = new Notification.Builder(sContext);
        }
        // Auto-cancel removes the note when the user taps it.
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(sContext.getString(R.string.download_done_title)).setContentText(fileName)
                .setAutoCancel(true);
        nm.notify(ID_DOWNLOAD_SUCCESS, builder.build());
    }

    public static void cancelDownloadSuccess() {
        if (sContext != null) {
            ((NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID_DOWNLOAD_SUCCESS);
        }
    }
}
