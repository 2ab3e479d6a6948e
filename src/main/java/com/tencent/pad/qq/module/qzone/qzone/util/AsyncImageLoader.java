/*
 * Caches bitmaps by string key behind soft references and sends cache misses to a background
 * decode. A miss becomes a LoadRequest carrying the caller's ImageCallback. That request goes
 * either to a new LoaderThread, or, once setLooperThread has supplied a live LooperThread, to a
 * DecodeTask posted to it.
 */
package com.tencent.pad.qq.module.qzone.qzone.util;

import android.graphics.Bitmap;

import com.tencent.pad.qq.utils.LooperThread;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncImageLoader {
    /**
     * Maps key strings to SoftReference-wrapped Bitmaps, so the garbage collector may clear an
     * entry under memory pressure.
     */
    HashMap cache;
    private LooperThread looperThread;

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, String str);
    }

    public Bitmap decodeScaled(String imageByteStream, int width, int height) {
        return ImageScaleUtil.decodeFile(imageByteStream, width, height, ImageScaleUtil.ScalingLogic.CROP);
    }

    public AsyncImageLoader() {
        this.cache = new HashMap();
    }

    public Bitmap loadImage(String byteStream, int width, int height, ImageCallback imageCallback) {
        if (this.cache.containsKey(byteStream)) {
            // A cleared soft reference yields null, which falls through to a fresh load instead of
            // returning.
            Bitmap bitmap = (Bitmap) ((SoftReference) this.cache.get(byteStream)).get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        // With no looper, or a dead one, each miss starts its own thread; otherwise all misses
        // queue on the one looper.
        LoadRequest request = new LoadRequest(this, imageCallback, byteStream);
        //Load the image in the background...
        if (this.looperThread == null || !this.looperThread.isAlive()) {
            new LoaderThread(this, byteStream, width, height, request).start();
        } else {
            this.looperThread.post(new DecodeTask(this, byteStream, width, height, request));
        }
        // Null tells the caller the image was not cached and a load was started.
        return null;
    }

    public void setLooperThread(LooperThread lt) {
        this.looperThread = lt;
    }
}
