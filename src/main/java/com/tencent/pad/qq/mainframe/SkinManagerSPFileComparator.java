package com.tencent.pad.qq.mainframe;

import java.io.File;
import java.util.Comparator;

/**
 * Orders custom skin folders newest first; each folder is named after the time it was made.
 */
final class SkinManagerSPFileComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long t1 = skinTime((File) o1);
        long t2 = skinTime((File) o2);
        return t1 < t2 ? 1 : (t1 == t2 ? 0 : -1);
    }

    static long skinTime(File file) {
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return file.lastModified();
        }
    }
}
