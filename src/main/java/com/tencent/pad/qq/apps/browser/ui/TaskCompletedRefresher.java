/*
 * Runs on the UI thread after being posted for a completed task, and refreshes the download
 * manager view.
 */
package com.tencent.pad.qq.apps.browser.ui;

class TaskCompletedRefresher
    implements Runnable
{

    final DownloadTaskObserver observer;

    TaskCompletedRefresher(DownloadTaskObserver taskObserver)
    {
        super();
        observer = taskObserver;
    }

    public void run()
    {
        observer.view.refresh();
    }
}
