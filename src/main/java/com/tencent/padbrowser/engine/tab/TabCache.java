package com.tencent.padbrowser.engine.tab;

import java.util.List;

/**
 * A created tab and whether it is in use (status 1) or resting for reuse (status 2).
 */
public class TabCache {

    private final Tab mTab;

    private int mStatus;

    public TabCache(Tab tab, int status) {
        mTab = tab;
        mStatus = status;
    }

    public static TabCache findTabInList(List<TabCache> list, Tab tab) {
        for (TabCache cache : list) {
            if (cache.mTab == tab) {
                return cache;
            }
        }
        return null;
    }

    public Tab getTab() {
        return mTab;
    }

    public boolean isRest() {
        return mStatus == 2;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
