/*
 * Drives the fling animation of the custom list view through repeated messages with what 1. Each
 * message advances the scroller, copies its current x into flingX and asks for a layout. The
 * message is sent again until the scroller finishes. At that point flingX and lastFlingX are reset
 * to 0, ready for the next fling.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.os.Handler;
import android.os.Message;

class CustomHorizontalScrollHandler extends Handler
{
    final CustomHorizontalListView listView;

    CustomHorizontalScrollHandler(CustomHorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // The case has no break, but it is the last one, so nothing falls through.
            case 1:
                if (listView.scroller.computeScrollOffset())
                {
                    int offset = listView.scroller.getCurrX();
                    listView.flingX = offset;
                    listView.requestLayout();
                }
                if (!listView.scroller.isFinished())
                {
                    this.sendEmptyMessage(1);
                } else
                {
                    listView.flingX = 0;
                    listView.lastFlingX = 0;
                }
        }
    }
}
