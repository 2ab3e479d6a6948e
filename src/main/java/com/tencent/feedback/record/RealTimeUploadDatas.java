/*
 * Acts as the upload source for a RealTimeRecorder: each request takes all of its queued records,
 * and a failed upload returns them to the recorder's queue.
 */
package com.tencent.feedback.record;

import android.content.Context;

import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.upload.AbstractUploadDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of a RealTimeRecorder; the ones an upload could not send go back to it.
 */
public class RealTimeUploadDatas extends AbstractUploadDatas {
    private final RealTimeRecorder recorder;
    private List<FeedbackRecord> sending = new ArrayList<FeedbackRecord>();

    public RealTimeUploadDatas(Context context, RealTimeRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public synchronized byte[] getUploadDatas() {
        sending = recorder.takePending();
        // An empty queue gives null, so the handler skips the request.
        return sending.isEmpty() ? null : encode(sending, null);
    }

    @Override
    public synchronized void onUploadResult(boolean success) {
        if (!success) {
            recorder.putBack(sending);
        }
        // The batch is dropped either way, so a later result cannot put the same records back
        // twice.
        sending = new ArrayList<FeedbackRecord>();
    }
}
