package com.tencent.padbrowser.engine.history;

import java.util.ArrayList;
import java.util.List;

/**
 * A span of days (today, yesterday, before) and the history entries dated within it.
 */
public class HistoryCatagory {

    private final int mId;

    private final long mStart;

    private final long mEnd;

    private final List<History> mHistories = new ArrayList<History>();

    public HistoryCatagory(int id, long start, long end) {
        mId = id;
        mStart = start;
        mEnd = end;
    }

    /**
     * 0 when the time falls in [start, end), -1 when it is older, 1 when it is newer.
     */
    public int compare(long time) {
        if (time < mStart) {
            return -1;
        }
        if (time >= mEnd) {
            return 1;
        }
        return 0;
    }

    public void addHistory(History history) {
        mHistories.add(history);
    }
}
