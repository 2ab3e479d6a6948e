/*
 * Confirm button of the restart dialog. It restarts the task id captured when the dialog was
 * built, refreshes the download list, then dismisses the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class RestartTaskClickListener implements android.view.View.OnClickListener {
    RestartTaskClickListener(DownloadItemMenuListener menuListener, int id, MttSubDialog dialog) {
        super();
        this.menuListener = menuListener;
        taskId = id;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Reaches the task manager through the menu listener's item click handler and download
        // manager view.
        menuListener.itemClickHandler.downloadManagerView.taskManager.restartTask(taskId);
        menuListener.itemClickHandler.downloadManagerView.listAdapter.refresh();
        dialog.dismiss();
    }

    final DownloadItemMenuListener menuListener;
    final int taskId;
    final MttSubDialog dialog;
}
