/*
 * Drag handling for SlideGallery: converts each scroll step into a move of the content, dampening
 * movement that pushes beyond either end. It also cancels any running fling loop (message 0).
 */
package com.tencent.pad.qq.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SlideGallery gallery;

    GalleryGestureListener(SlideGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        int x;

        // 超出边界时减缓滚动
        if (gallery.offsetX >= 0 && dx < 0.0f) {
            x = (int) (dx / 3.5f);
        } else if (gallery.offsetX <= -(gallery.contentView.getWidth() - gallery.getWidth())
                && dx > 0.0f) {
            // Right end: offsetX cannot go below -(content width - gallery width). Pushing further
            // (dx > 0) is also divided by 3.5, so dx = 14 moves 4 px.
            x = (int) (dx / 3.5f);
        } else {
            x = (int) dx;
        }

        // Message 0 is the GalleryScrollHandler loop. Removing it lets the finger take over from
        // an animated scroll.
        gallery.scrollHandler.removeMessages(0);

        // The content moves opposite to the gesture distance, so it follows the finger.
        SlideGallery.access$300(gallery, -x);

        // Returning false leaves the event unconsumed by this listener.
        return false;
    }
}
