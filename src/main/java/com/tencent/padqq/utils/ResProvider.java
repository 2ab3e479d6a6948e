package com.tencent.padqq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.tencent.pad.qq.R;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.InputStream;

/**
 * The built-in emoticon pictures (drawables za000..za106, in emoticon index order), decoded once
 * and kept until clearCache.
 */
public class ResProvider {
    /** The first emoticon drawable, za000; the others follow it. */
    private static final int EMOTICON_BASE = R.drawable.za000;
    private static ResProvider instance;
    private final SparseArray<Bitmap> emoticons = new SparseArray<Bitmap>();

    public static synchronized ResProvider getInstance() {
        if (instance == null) {
            instance = new ResProvider();
        }
        return instance;
    }

    public synchronized Bitmap getEmoticonBitmap(int index) {
        Bitmap bitmap = emoticons.get(index);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), EMOTICON_BASE + index);
            emoticons.put(index, bitmap);
        }
        return bitmap;
    }

    /**
     * The still picture of emoticon index.
     */
    public Bitmap a(int index) {
        return getEmoticonBitmap(index);
    }

    /**
     * The raw (animated) data of emoticon index.
     */
    public InputStream b(int index) {
        return BaseApplication.getContext().getResources().openRawResource(EMOTICON_BASE + index);
    }

    public synchronized void clearCache() {
        emoticons.clear();
    }
}
