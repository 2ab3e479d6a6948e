package com.tencent.feedback.count;

import android.content.Context;

import com.tencent.feedback.upload.HttpSender;
import com.tencent.feedback.upload.UploadHandler;

/**
 * Drops the counts that an upload has sent, once it ends.
 */
public class CountBeanCleaner implements UploadHandler.UploadListener {
    private final Context context;

    public CountBeanCleaner(Context context) {
        this.context = context;
    }

    public void onUploadEnd(boolean success, HttpSender.RequestStats stats) {
        CountRecorder.getInstance(context).removeEncoded(success);
    }

    /**
     * Deletes all counts; how many names there were.
     */
    public static synchronized int deleteCountBeans(Context context) {
        int n = context.getSharedPreferences(CountRecorder.PREFS, Context.MODE_PRIVATE).getAll().size();
        context.getSharedPreferences(CountRecorder.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        return n;
    }
}
