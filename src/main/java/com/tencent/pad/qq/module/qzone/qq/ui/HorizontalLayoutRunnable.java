package com.tencent.pad.qq.module.qzone.qq.ui;

/**
 * A Runnable that only requests a new layout of the horizontal list, so that request can be posted
 * or scheduled for later.
 */
class HorizontalLayoutRunnable implements Runnable
{
    final HorizontialListView horizontalList;

    HorizontalLayoutRunnable(HorizontialListView horizontalList)
    {
        this.horizontalList = horizontalList;
    }

    @Override
    public void run()
    {
        horizontalList.requestLayout();
    }
}
