/*
 * Fixed-size bitmap cache keyed by int, where key -1 marks an empty slot. put fills the first
 * empty slot, or else evicts the slot whose key is farthest from the new key and recycles its
 * bitmap. recycle only recycles bitmaps the cache does not hold. All public methods are
 * synchronized on the cache.
 */
package com.tencent.pad.qq.component;

import android.graphics.Bitmap;

/**
 * A caching mechanism for recycling bitmaps
 */
class BitmapCache implements ImageViewTouchBase.Recycler {

    private final BitmapCache.Entry[] entries;

    public BitmapCache(int capacity) {
        entries = new BitmapCache.Entry[capacity];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new BitmapCache.Entry();
        }
    }

    /**
     * Linear scan over all slots. Because -1 is the empty marker, a lookup for -1 matches an empty
     * slot.
     */
    private BitmapCache.Entry findEntry(int key) {
        for (BitmapCache.Entry entry : entries) {
            if (key == entry.key) {
                return entry;
            }
        }
        return null;
    }

    public synchronized Bitmap get(int key) {
        BitmapCache.Entry entry = findEntry(key);
        return entry != null ? entry.bitmap : null;
    }

    /**
     * Recycles every held bitmap and returns each slot to the empty state.
     */
    public synchronized void recycleAll() {
        for (BitmapCache.Entry entry : entries) {
            if (entry.bitmap != null) {
                entry.bitmap.recycle();
            }
            entry.reset();
        }
    }

    public synchronized void put(int key, Bitmap bitmap) {

        // if we already have it, then its fine.
        if (findEntry(key) != null) {
            return;
        }

        // else take the first empty entry, or the one whose key is farthest from the new key.
        BitmapCache.Entry entry = null;
        int difference = -1;
        for (BitmapCache.Entry e : entries) {
            if (e.key == -1) {
                entry = e;
                break;
            }

            // Example: with slots holding keys 3, 10 and 4, putting 7 gives distances 4, 3 and 3.
            // Since only a strictly larger distance wins, key 3 is evicted.
            int value = Math.abs(key - e.key);
            if (value > difference) {
                entry = e;
                difference = value;
            }
        }

        // The evicted bitmap is recycled before being replaced, because the cache owns what it
        // stores.
        if (entry.bitmap != null) {
            entry.bitmap.recycle();
        }
        entry.key = key;
        entry.bitmap = bitmap;
    }

    @Override
    public synchronized void recycle(Bitmap recycled) {
        for (BitmapCache.Entry entry : entries) {
            if (entry.key != -1) {
                if (entry.bitmap == recycled) {
                    return;
                }
            }
        }
        recycled.recycle();
    }

    public synchronized boolean contains(int key) {
        return findEntry(key) != null;
    }

/**
 * A slot is empty when its key is -1 and its bitmap is null. Both the constructor and reset set
 * that state.
 */
public static class Entry {
    int key;
    Bitmap bitmap;

    public Entry() {
        reset();
    }

    public void reset() {
        this.key = -1;
        this.bitmap = null;
    }
}
}
