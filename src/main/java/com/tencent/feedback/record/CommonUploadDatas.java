/*
 * Builds the common upload body from the oldest stored records, at most uploadSize of them,
 * followed by the current count lines, and remembers the ids it included. A successful result
 * deletes exactly those ids, so records stored after the query stay for the next upload. The
 * counts are not removed here; CountRecorder's removeEncoded handles them when the upload
 * listeners hear that the upload ended.
 */
package com.tencent.feedback.record;

import android.content.Context;

import com.tencent.feedback.count.CountRecorder;
import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.upload.AbstractUploadDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored records, oldest first and at most uploadSize of them, with the current counts;
 * uploaded records are deleted.
 */
public class CommonUploadDatas extends AbstractUploadDatas {
    private final Context context;
    private long uploadSize = 100;
    private final List<Long> sent = new ArrayList<Long>();

    public CommonUploadDatas(Context context) {
        this.context = context;
    }

    public synchronized long getUploadSize() {
        return uploadSize;
    }

    public synchronized void setUploadSize(long size) {
        this.uploadSize = size;
    }

    @Override
    public synchronized byte[] getUploadDatas() {
        List<FeedbackRecord> records = RecordStore.queryRecords(context, uploadSize);
        sent.clear();
        for (FeedbackRecord r : records) {
            sent.add(r.getRecordId());
        }
        CountRecorder counts = CountRecorder.getInstance(context);
        String countLines = counts == null ? null : counts.encodeCounts();
        // Null tells the handler there is nothing to send, so no request is made.
        if (records.isEmpty() && (countLines == null || countLines.length() == 0)) {
            return null;
        }
        return encode(records, countLines);
    }

    @Override
    public synchronized void onUploadResult(boolean success) {
        if (success) {
            RecordStore.deleteRecordsById(context, sent);
        }
        sent.clear();
    }
}
