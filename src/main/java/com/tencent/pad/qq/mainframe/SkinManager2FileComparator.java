/*
 * Sorts skin folders by skinTime, latest first, using the same order as the SP comparator.
 */
package com.tencent.pad.qq.mainframe;

import java.io.File;
import java.util.Comparator;

/**
 * Orders custom skin folders newest first, like SkinManagerSPFileComparator.
 */
final class SkinManager2FileComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long t1 = SkinManagerSPFileComparator.skinTime((File) o1);
        long t2 = SkinManagerSPFileComparator.skinTime((File) o2);
        // With t1=200 and t2=100 the result is -1, so o1 sorts first.
        return t1 < t2 ? 1 : (t1 == t2 ? 0 : -1);
    }
}
