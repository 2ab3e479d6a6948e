package com.tencent.padqq.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most capacity entries and drops the least recently used one beyond that.
 */
public class LRULinkedHashMap extends LinkedHashMap {
    private final int capacity;

    public LRULinkedHashMap(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > capacity;
    }
}
