package com.tencent.feedback.record;

import com.tencent.feedback.data.FeedbackRecord;

/**
 * Takes records to keep until they are uploaded.
 */
public interface RecordSink {
    void addRecord(FeedbackRecord record);
}
