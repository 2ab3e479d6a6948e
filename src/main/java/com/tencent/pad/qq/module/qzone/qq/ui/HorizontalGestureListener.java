/*
 * Routes gestures from a GestureDetector into the horizontal list. Down and fling events go to the
 * list's own handlers. Scrolls add distanceX to nextX under the list's monitor and ask for a
 * layout. A confirmed single tap is hit-tested against the visible children and reported to the
 * list's item click and item selected listeners.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final HorizontialListView horizontalList;

    HorizontalGestureListener(HorizontialListView horizontalList)
    {
        this.horizontalList = horizontalList;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {

        return horizontalList.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY)
    {

        return horizontalList.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {
        synchronized (horizontalList)
        {
            // A drag to the left gives a positive distanceX, so nextX grows and the content moves
            // left.
            horizontalList.nextX += (int) distanceX;
        }
        horizontalList.requestLayout();

        return true;
    }

    // 点击一次
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        Rect viewRect = new Rect();
        // Child bounds are in the list's own coordinates, which are the same coordinates as the
        // tap's getX and getY, so they can be compared directly.
        for (int i = 0; i < horizontalList.getChildCount(); i++)
        {
            View child = horizontalList.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            viewRect.set(left, top, right, bottom);
            if (viewRect.contains((int) e.getX(), (int) e.getY()))
            {

                if (horizontalList.onItemClickListener != null)
                {
                    // The adapter position is leftViewIndex + 1 + i. For example, with
                    // leftViewIndex -1, the first visible child (i = 0) is adapter item 0. The
                    // item id comes from the adapter at that same position.
                    horizontalList.onItemClickListener.onItemClick(horizontalList, child,
                            horizontalList.leftViewIndex + 1 + i, horizontalList.adapter
                                    .getItemId(horizontalList.leftViewIndex + 1 + i));
                }
                // When a tap hits a child, both listeners fire, click first and then selected.
                if (horizontalList.onItemSelectedListener != null)
                {
                    horizontalList.onItemSelectedListener.onItemSelected(horizontalList, child,
                            horizontalList.leftViewIndex + 1 + i, horizontalList.adapter
                                    .getItemId(horizontalList.leftViewIndex + 1 + i));
                }
                // Only the first child that contains the point is reported.
                break;
            }
        }
        return true;
    }
}
