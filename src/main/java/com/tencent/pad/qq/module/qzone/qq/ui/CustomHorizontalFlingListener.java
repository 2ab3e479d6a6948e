/*
 * Turns touch gestures into horizontal movement for the custom list view. Drags shift scrollOffset
 * and ask for a new layout. Flings start the list's scroller and post message 1 to its fling
 * handler, which then keeps the animation going.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CustomHorizontalFlingListener extends GestureDetector.SimpleOnGestureListener
{
    final CustomHorizontalListView listView;

    CustomHorizontalFlingListener(CustomHorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {
        // The velocity is negated so a rightward swipe moves the scroller's x downward. The fling
        // starts from the current flingX, has no horizontal bounds and no vertical movement.
        listView.scroller.fling(listView.flingX, 0, (int) -velocityX,
                0,
                Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);

        listView.flingHandler.sendEmptyMessage(1);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {
        // distanceX is old minus new x, so a drag to the right, say 20 px, raises scrollOffset by
        // 20.
        listView.scrollOffset -= (int) distanceX;
        listView.requestLayout();
        return true;
    }
}
