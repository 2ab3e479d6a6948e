/*
 * Tells the horizontal list that its adapter's data changed or was invalidated, then asks for a
 * redraw and a new layout. A change only sets the dataChanged flag. An invalidation resets the
 * list completely.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.database.DataSetObserver;

class HorizontalAdapterObserver extends DataSetObserver
{
    final HorizontialListView horizontalList;

    HorizontalAdapterObserver(HorizontialListView horizontalList)
    {
        this.horizontalList = horizontalList;
    }

    @Override
    public void onChanged()
    {
        // The flag is written under the list's own monitor, the same lock the gesture listener
        // holds when it updates nextX.
        synchronized (horizontalList)
        {
            horizontalList.dataChanged = true;
        }
        horizontalList.invalidate();
        horizontalList.requestLayout();
    }

    @Override
    public void onInvalidated()
    {
        horizontalList.reset();
        horizontalList.invalidate();
        horizontalList.requestLayout();
    }
}
