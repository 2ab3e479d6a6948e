/*
 * Keeps decoded bitmaps in memory, split by size into two weak-keyed maps so that a few big images
 * cannot push out many small icons. put routes a bitmap by its dimensions and empties the whole
 * target map once it has grown past its limit; getBitmap and contains look in both maps.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.controller;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.WeakHashMap;

class BitmapCache {
    /**
     * A bitmap counts as large only if both its height and its width exceed 200 pixels; a 300x150
     * bitmap stays small.
     */
    public static final int SIZE_THRESHOLD = 200;
    public static final int SMALL_CACHE_LIMIT = 500;
    public static final int LARGE_CACHE_LIMIT = 15;

    final IconManager iconManager;

    private Map smallBitmaps;
    private Map largeBitmaps;

    public BitmapCache(IconManager iconManager) {
        this.iconManager = iconManager;
        // WeakHashMap holds its keys weakly, so an entry can disappear once its key string is no
        // longer referenced elsewhere.
        smallBitmaps = new WeakHashMap();
        largeBitmaps = new WeakHashMap();
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;

        // A null or empty key returns null without touching either map.
        if (key != null && key.length() != 0) {
            bitmap = (Bitmap) smallBitmaps.get(key);
            if (bitmap != null) {
                return bitmap;
            }

            return (Bitmap) largeBitmaps.get(key);
        }

        return bitmap;
    }

    public void clear() {
        smallBitmaps.clear();
        largeBitmaps.clear();
    }

    public void put(String key, Bitmap bitmap) {
        // A null bitmap is ignored and nothing is stored.
        if (bitmap != null) {
            // 判断大小图标
            if (bitmap.getHeight() > SIZE_THRESHOLD && bitmap.getWidth() > SIZE_THRESHOLD) {
                // The map is wiped rather than trimmed. Because the test is '> 15' before
                // inserting, the map can hold up to 16 entries; the next new put clears it and
                // starts again at 1.
                if (largeBitmaps.size() > LARGE_CACHE_LIMIT) {
                    largeBitmaps.clear();
                }
                largeBitmaps.put(key, bitmap);
            } else {
                if (smallBitmaps.size() > SMALL_CACHE_LIMIT) {
                    smallBitmaps.clear();
                }
                smallBitmaps.put(key, bitmap);
            }
        }
    }

    public boolean contains(String url) {
        return smallBitmaps.containsKey(url) || largeBitmaps.containsKey(url);
    }
}
