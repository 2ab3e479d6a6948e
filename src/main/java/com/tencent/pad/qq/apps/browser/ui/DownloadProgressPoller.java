/*
 * Polls the visible download rows every 500 ms on the view's handler and redraws rows whose task
 * state needs it.
 */
package com.tencent.pad.qq.apps.browser.ui;

import com.tencent.padbrowser.engine.task.DownloadTask;

class DownloadProgressPoller
    implements Runnable
{

    final DownloadManagerView view;

    DownloadProgressPoller(DownloadManagerView managerView)
    {
        super();
        view = managerView;
    }

    // Refreshes rows of running tasks whose status changed, then reschedules itself.
    public void run()
    {
        if(view.taskManager.hasTaskRunning())
        {
            // Only child views that are laid out on screen are checked.
            int childCount = view.listView.getChildCount();
            for(int j = 0; j < childCount; j++)
            {
                ViewHolder holder = (ViewHolder)view.listView.getChildAt(j).getTag();
                // Rows are walked from the top, and the first row of type 2 ends the scan, so rows
                // after it are never checked. Only type 1 rows carry a task.
                if(holder.rowType == 2)
                    break;
                if(holder.rowType == 1)
                {
                    DownloadTask task = holder.task;
                    // Rows with status 2 redraw on every tick. Other rows redraw only when the
                    // task's mStatus differs from the status cached in the holder.
                    if(task.mStatus == 2)
                        DownloadManagerView.refreshItem(view, holder);
                    else
                    if(task.mStatus != holder.status)
                        DownloadManagerView.refreshItem(view, holder);
                }
            }

        }
        // The repost happens whether or not a task is running, so polling goes on until
        // pollRunnable is removed from the handler.
        view.handler.postDelayed(view.pollRunnable, 500L);
    }
}
