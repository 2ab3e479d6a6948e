/*
 * Touch handling for SlideGallery2. A press stops the running fly-through by removing scroll
 * message 1 from the gallery's handler, then marks the touched child as selected. A drag clears
 * that selection, adds a damped share of the finger movement to scrollDistance and moves the
 * content. A confirmed single tap maps the touched child to an adapter position and reports it to
 * the item click listener. All state lives in the gallery's fields, which this listener reads and
 * writes directly.
 */
package com.tencent.pad.qq.component;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class Gallery2GestureListener extends GestureDetector.SimpleOnGestureListener {
    final SlideGallery2 gallery;

    Gallery2GestureListener(SlideGallery2 gallery) {
        this.gallery = gallery;
    }

    /**
     * Hit test in screen coordinates. The child's on-screen rectangle is compared with the raw
     * event position, so the result does not depend on the gallery's own offset or scroll.
     */
    private boolean isViewTouched(MotionEvent e, View child) {
        Rect touchRect = new Rect();
        int[] childPosition = new int[2];

        child.getLocationOnScreen(childPosition);

        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        touchRect.set(left, top, right, bottom);
        // Rect.contains includes the left and top edges but excludes the right and bottom ones.
        return touchRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Message 1 drives the Gallery2ScrollHandler animation loop. Removing it freezes any
        // motion still in progress under the finger.
        gallery.scrollHandler.removeMessages(1);

        for (int i = 0; i < gallery.getChildCount(); i++) {
            View child = gallery.getChildAt(i);
            if (isViewTouched(e, child)) {
                // Only one child is selected at a time. The previous one is cleared before the new
                // one is marked, and the loop stops at the first child that contains the touch.
                if (gallery.selectedChild != null) {
                    gallery.selectedChild.setSelected(false);
                }
                gallery.selectedChild = child;
                gallery.selectedChild.setSelected(true);
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (gallery.selectedChild != null) {
            gallery.selectedChild.setSelected(false);
        }
        // dx is the gesture distance (previous minus current X), so a positive dx means the finger
        // moved left toward later items.
        if (gallery.adapter != null) {
            int offset;
            // 在首尾项继续越界滚动时减缓滚动
            if (((int) dx < 0 && gallery.limitAtFirst && gallery.currentPosition == 0)
                    || ((int) dx > 0 && gallery.limitAtLast
                            && gallery.currentPosition == (gallery.adapter.getCount() - 1))) {
                // Pulling past the first item (dx < 0 at position 0) or past the last item, when
                // the matching limit flag is set, moves only a fifth of the distance. For example,
                // dx = 30 gives offset 6 instead of 15. Because dx is truncated to an int first,
                // dx = 4.9 at an edge gives 4 * 0.2 = 0.8, which truncates to 0.
                offset = (int) ((int) dx * 0.2);
            } else {
                offset = (int) ((int) dx * 0.5);
            }
            // scrollDistance accumulates the damped offsets of the current drag. The content is
            // moved by the opposite sign so that it follows the finger.
            gallery.scrollDistance = gallery.scrollDistance + offset;
            gallery.moveBy(-offset);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View child = gallery.getChildAt(i);
            if (isViewTouched(e, child)) {
                if (gallery.onItemClickListener != null) {
                    // Child i shows adapter position firstPosition + 1 + i. Positions past the end
                    // wrap around: firstPosition 4, i 1 and count 5 give 6, which wraps to 1.
                    int position = gallery.firstPosition + 1 + i;
                    int count = gallery.adapter.getCount();
                    if (position >= count) {
                        position = position % count;
                    }
                    gallery.onItemClickListener.onItemClick(gallery, child, position,
                            gallery.adapter.getItemId(position));
                }
                break;
            }
        }
        return true;
    }
}
