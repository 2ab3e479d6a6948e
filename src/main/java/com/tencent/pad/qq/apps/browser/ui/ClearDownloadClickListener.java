/*
 * On click, clears finished tasks through the view's task manager, then refreshes the list adapter
 * so their rows go away.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class ClearDownloadClickListener
    implements android.view.View.OnClickListener
{

    final DownloadManagerView view;

    ClearDownloadClickListener(DownloadManagerView managerView)
    {
        super();
        view = managerView;
    }

    public void onClick(View v)
    {
        view.taskManager.clearDownloadedTask();
        view.listAdapter.refresh();
    }
}
