/*
 * Background thread that waits about 50 ms and then recycles one Bitmap. SmoothImageSwitcher
 * starts one for each image it discards.
 */
package com.tencent.pad.qq.component;

import android.graphics.Bitmap;

class BitmapRecycleThread extends Thread {
    final SmoothImageSwitcher switcher;
    final Bitmap bitmap;

    BitmapRecycleThread(SmoothImageSwitcher switcher, String name,
            Bitmap bitmap) {
        super(name);
        this.switcher = switcher;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // An interrupt only shortens the wait. Recycling still happens afterwards.
            sleep(50L);
        } catch (InterruptedException e) {
        }

        // The check keeps a bitmap that was already recycled elsewhere from being recycled again.
        if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }
}
