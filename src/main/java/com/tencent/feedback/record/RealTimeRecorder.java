/*
 * Queues records in memory while enabled. For each added record it schedules an upload on the
 * shared background thread, using the handler and data source that UserActionRecord gives.
 * RealTimeUploadDatas drains the queue with takePending and returns a failed batch with putBack.
 * syncToDb moves whatever is still queued into the record store.
 */
package com.tencent.feedback.record;

import android.content.Context;

import com.tencent.feedback.UserActionRecord;
import com.tencent.feedback.common.TaskExecutor;
import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.upload.UploadHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Records that are uploaded at once; what could not be sent goes to the store.
 */
public class RealTimeRecorder implements RecordSink {
    private final Context context;
    private final List<FeedbackRecord> pending = new ArrayList<FeedbackRecord>();
    private boolean enable;

    public RealTimeRecorder(Context context) {
        this.context = context;
    }

    public synchronized void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void addRecord(FeedbackRecord record) {
        synchronized (this) {
            if (!enable || record == null) {
                return;
            }
            pending.add(record);
        }
        // The lock is already released here, so the scheduled upload never runs while this method
        // holds it.
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                UploadHandler uploader = UserActionRecord.getMyUpload();
                if (uploader != null) {
                    uploader.doUpload(UserActionRecord.getRealTimeDatas(), null, null);
                }
            }
        });
    }

    synchronized List<FeedbackRecord> takePending() {
        List<FeedbackRecord> copy = new ArrayList<FeedbackRecord>(pending);
        pending.clear();
        return copy;
    }

    synchronized void putBack(List<FeedbackRecord> records) {
        // Failed records go back at the front, so they stay ahead of records added during the
        // upload.
        pending.addAll(0, records);
    }

    /**
     * Moves the records not yet sent to the store.
     */
    public void syncToDb() {
        for (FeedbackRecord r : takePending()) {
            RecordStore.insertRecord(context, r);
        }
    }
}
