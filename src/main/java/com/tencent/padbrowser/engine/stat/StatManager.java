package com.tencent.padbrowser.engine.stat;

import android.util.SparseIntArray;

import com.tencent.padbrowser.common.utils.Utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how the user works the browser: each user action by its code, and page entries by the way
 * they were reached (address box, search, quick link, ...), per domain.
 */
public class StatManager {

    private final SparseIntArray mBehaviors = new SparseIntArray();

    private final Map<String, int[]> mEntries = new HashMap<String, int[]>();

    public synchronized void userBehaviorEnter(int behavior) {
        mBehaviors.put(behavior, mBehaviors.get(behavior) + 1);
    }

    /**
     * The entry type is one of the 8 stat entry types (0..7).
     */
    public synchronized void statEnter(String url, int entryType) {
        String domain = Utilities.getStatDomain(url);
        int[] counts = mEntries.get(domain);
        if (counts == null) {
            counts = new int[8];
            mEntries.put(domain, counts);
        }
        if (entryType >= 0 && entryType < counts.length) {
            counts[entryType]++;
        }
    }
}
