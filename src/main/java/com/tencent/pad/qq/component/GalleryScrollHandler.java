/*
 * Animates a SlideGallery from a Scroller. Each message advances the Scroller, moves the content
 * by the change since the last step, and re-posts the same message code until the Scroller
 * finishes.
 */
package com.tencent.pad.qq.component;

import android.os.Handler;
import android.os.Message;

class GalleryScrollHandler extends Handler {
    final SlideGallery gallery;

    GalleryScrollHandler(SlideGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        gallery.scroller.computeScrollOffset();
        int galleryX = gallery.scroller.getCurrX();
        // The move is relative: lastScrollX holds the previous step's X, so the first delta is
        // measured from whatever that field holds when the loop begins. For example, currX 120
        // after 100 moves the content by 20.
        int dx = galleryX - gallery.lastScrollX;
        gallery.lastScrollX = galleryX;
        // Unlike the drag path, the delta is passed without negation.
        SlideGallery.access$300(gallery, dx);
        // The message code is reused, so removing that code from this handler ends the loop.
        if (!gallery.scroller.isFinished()) {
            this.sendEmptyMessage(msg.what);
        }
    }
}
