package com.tencent.pad.qq.apps.browser.ui;

import com.tencent.padbrowser.engine.task.Task;
import com.tencent.padbrowser.engine.task.TaskObserver;

/**
 * Task callbacks may come off the UI thread, so list refreshes are posted to the list view; while
 * it is detached they wait until it is attached again.
 */
class DownloadTaskObserver
    implements TaskObserver
{

    final DownloadManagerView view;

    DownloadTaskObserver(DownloadManagerView managerView)
    {
        super();
        view = managerView;
    }

    public void onTaskCompleted(Task task)
    {
        view.listView.post(new TaskCompletedRefresher(this));
        // This refresh runs on the caller's thread, not inside the posted runnable.
        view.listAdapter.refresh();
    }

    public void onTaskCreated(Task task)
    {
        view.listView.post(new TaskCreatedRefresher(this));
    }

    public void onTaskFailed(Task task)
    {
        view.listView.post(new TaskFailedRefresher(this, task));
    }

    public void onTaskProgress(Task task)
    {
    }

    public void onTaskStarted(Task task)
    {
    }
}
