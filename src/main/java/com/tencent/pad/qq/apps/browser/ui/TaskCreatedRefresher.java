/*
 * Runs on the UI thread after being posted for a newly created task, and refreshes the download
 * manager view.
 */
package com.tencent.pad.qq.apps.browser.ui;

class TaskCreatedRefresher
    implements Runnable
{

    final DownloadTaskObserver observer;

    TaskCreatedRefresher(DownloadTaskObserver taskObserver)
    {
        super();
        observer = taskObserver;
    }

    public void run()
    {
        observer.view.refresh();
    }
}
