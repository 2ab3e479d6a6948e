/*
 * Process-wide bitmap cache in which a synchronized WeakHashMap maps URL strings to SoftReferences
 * holding the values. An entry can vanish once its key string is no longer strongly reachable
 * elsewhere, and a bitmap can be cleared under memory pressure. Because of this, get2 may return
 * null for a URL stored earlier.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;


public class ImageCache extends ResCache {
 
    private static BitmapFactory.Options mOpt = null;
 
    private Map cache = null;

    private ImageCache() {
        cache = Collections.synchronizedMap(new WeakHashMap());
    }

    private static volatile ImageCache uniqueInstance;

    /**
     * Double-checked locking on the volatile field creates exactly one instance.
     */
    public static ImageCache getInSingleton() {
        if (uniqueInstance == null) {
            synchronized (ImageCache.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ImageCache();
                }
            }
        }
        return uniqueInstance;
    }

    @Override
    public Bitmap get2(String strUrl) {
        Bitmap bitmap = null;
        SoftReference ref = (SoftReference) getCache().get(strUrl);
        if (ref != null) {
            bitmap = (Bitmap) ref.get();
        }
        return bitmap;
    }

    public void clear2() {
        getCache().clear();
        System.gc();
    }

    @Override
    public boolean put2(String strUrl, Object value) {
        SoftReference softReference = new SoftReference(value);
        getCache().put(strUrl, softReference);
        return true;
    }

    protected Map getCache() {
        return cache;
    }

    @Override
    public int size2() {
        // Counts entries, including ones whose soft reference was already cleared.
        return getCache().size();
    }
}
