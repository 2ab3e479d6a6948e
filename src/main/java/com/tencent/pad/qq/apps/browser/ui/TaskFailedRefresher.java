/*
 * Handles a failed download on the UI thread. It refreshes the download view, then redraws the
 * failed task's visible row.
 */
package com.tencent.pad.qq.apps.browser.ui;

import com.tencent.padbrowser.engine.task.DownloadTask;
import com.tencent.padbrowser.engine.task.Task;

class TaskFailedRefresher
    implements Runnable
{

    final DownloadTaskObserver observer;
    final Task task;

    TaskFailedRefresher(DownloadTaskObserver taskObserver, Task failedTask)
    {
        super();
        observer = taskObserver;
        task = failedTask;
    }

    public void run()
    {
        observer.view.refresh();
        int childCount = observer.view.listView.getChildCount();
        int j = 0;
        boolean found = false;
        do
        {
            if(j >= childCount)
                break;
            ViewHolder holder = (ViewHolder)observer.view.listView.getChildAt(j).getTag();
            // The scan stops at the first row of type 2, so a matching row after it is treated as
            // not found.
            if(holder.rowType == 2)
                break;
            // The task must be a DownloadTask, or the cast throws ClassCastException. Rows are
            // matched by holder.taskId against the task's id, and the first match ends the scan.
            if(holder.rowType == 1 && (holder.taskId == ((DownloadTask)task).getTaskId()))
            {
                found = true;
                DownloadManagerView.refreshItem(observer.view, holder);
                break;
            }
            j++;
        } while(true);
        // No visible row for the task: refresh the whole list.
        if(!found)
            observer.view.listAdapter.refresh();
        String errorDesc = ((DownloadTask)task).getErrorDesc();
        if(errorDesc != null && !"".equals(errorDesc));
    }
}
