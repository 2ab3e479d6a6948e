/*
 * Drives a SlideGallery2 scroll animation one step per message: it copies the Scroller's current X
 * into the gallery's currentX and requests a layout, re-posting message 1 until the Scroller
 * finishes.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;
import android.os.Message;

class Gallery2ScrollHandler extends Handler {
    final SlideGallery2 gallery;

    Gallery2ScrollHandler(SlideGallery2 gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            // computeScrollOffset advances the Scroller to the current time and returns false once
            // it has already finished. In that case the position is left unchanged.
            if (gallery.scroller.computeScrollOffset()) {
                int galleryX = gallery.scroller.getCurrX();
                // The absolute scroller position becomes the gallery's position. The layout pass
                // requested next is what places the children there.
                gallery.currentX = galleryX;
                gallery.requestLayout();
            }
            // The loop keeps itself alive by sending message 1 again. Removing message 1 from this
            // handler stops the animation.
            if (!gallery.scroller.isFinished()) {
                sendEmptyMessage(1);
            }
            break;
        }
        }
    }
}
