package com.tencent.pad.qq.component;

import android.graphics.Bitmap;

public class BitmapCache$Entry {
    int key;
    Bitmap bitmap;

    public BitmapCache$Entry() {
        reset();
    }

    public void reset() {
        // -1 is the empty marker that findEntry, put and recycle rely on, so -1 cannot be used as
        // a real key.
        this.key = -1;
        this.bitmap = null;
    }
}
