/*
 * Puts the screen's width and height in pixels and its density, all as strings, into a map and
 * turns that map into a record through UserActionRecord.createdRecordBean. The record is stored
 * through RecordStore only when one came back and the module is enabled at the moment run
 * executes.
 */
package com.tencent.feedback;

import android.util.DisplayMetrics;

import com.tencent.feedback.data.FeedbackRecord;
import com.tencent.feedback.record.RecordStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the display event: the screen's size and density.
 */
final class DisplayEventTask implements Runnable {
    private final UserActionRecord record;
    private final DisplayMetrics dm;

    DisplayEventTask(UserActionRecord record, DisplayMetrics dm) {
        this.record = record;
        this.dm = dm;
    }

    public void run() {
        Map<String, String> sets = new HashMap<String, String>();
        sets.put("width", Integer.toString(dm.widthPixels));
        sets.put("height", Integer.toString(dm.heightPixels));
        // Float.toString gives, for example, "2.0" for a density of two.
        sets.put("density", Float.toString(dm.density));
        FeedbackRecord bean = UserActionRecord.createdRecordBean(UserActionRecord.DisplayEvent, true, 0, 0, sets);
        if (bean != null && record.isEnableModule()) {
            RecordStore.insertRecord(record.getmContext(), bean);
        }
    }
}
