/*
 * Drives a horizontal fling for CustomHorizontalScrollView. fling sets up a Scroller limited to
 * between 0 and the child's overflow width, tells the view's fling listener the fling has started,
 * and posts this runnable. Each run advances the scroller and reposts until it finishes or reaches
 * the edge it was heading toward, then reports the end.
 */
package com.tencent.pad.qq.component;

import android.view.View;
import android.widget.Scroller;

class FlingRunnable
        implements Runnable
{
    private Scroller scroller;
    private int maxScroll;
    private boolean fromLeft;
    final CustomHorizontalScrollView view;

    public FlingRunnable(CustomHorizontalScrollView view)
    {
        this.view = view;
        this.scroller = new Scroller(this.view.getContext());
    }

    private void onFlingEnd()
    {
        if (this.view.flingListener != null) {
            this.view.flingListener.onFlingEnd();
        }
    }

    public void fling(int velocity)
    {
        int width = this.view.getWidth() - this.view.getPaddingRight() - this.view.getPaddingLeft();
        // A child must exist at index 0. With none, getChildAt returns null and getWidth throws.
        View currentChild = this.view.getChildAt(0);
        // This is how much wider the child is than the padded viewport. For example, a 1500-wide
        // child in a 1000-wide view with 20 padding on each side gives 1500 - 960 = 540.
        this.maxScroll = currentChild.getWidth() - width;

        // Positive velocity means heading toward maxScroll. Zero or negative velocity means
        // heading toward 0.
        this.fromLeft = velocity > 0 ? true : false;
        this.scroller.fling(this.view.getScrollX(), this.view.getScrollY(), velocity, 0, 0,
                this.maxScroll, 0, 0);
        if (this.view.flingListener != null) {
            this.view.flingListener.onFlingStart();
        }
        this.view.post(this);
    }

    @Override
    public void run()
    {
        Scroller currentScroller = this.scroller;
        boolean result = currentScroller.computeScrollOffset();
        int currentX = currentScroller.getCurrX();
        // Stop once the edge in the fling direction is reached or the scroller is done
        boolean condition = (this.fromLeft && currentX == this.maxScroll)
                || (!this.fromLeft && currentX == 0) ? false : result;
        if (condition)
        {
            this.view.post(this);
        }
        else
        {
            onFlingEnd();
        }
    }
}
