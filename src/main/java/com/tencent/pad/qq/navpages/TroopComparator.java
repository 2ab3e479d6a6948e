/*
 * Sorts groups by display name with case ignored, and treats a missing name as empty text.
 */
package com.tencent.pad.qq.navpages;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;

import java.util.Comparator;

/**
 * Orders groups by name, ignoring case.
 */
class TroopComparator implements Comparator {
    final GroupListPage page;

    TroopComparator(GroupListPage page) {
        this.page = page;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String n1 = ((TroopItem) o1).getDisplayName();
        String n2 = ((TroopItem) o2).getDisplayName();
        // Null names compare as empty, so they sort before any named group instead of throwing.
        if (n1 == null) {
            n1 = "";
        }
        if (n2 == null) {
            n2 = "";
        }
        return n1.compareToIgnoreCase(n2);
    }
}
