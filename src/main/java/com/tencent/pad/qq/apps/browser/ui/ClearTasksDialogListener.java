/*
 * Dialog button handler that clears in-progress tasks, finished tasks or both, depending on which
 * of its two check boxes is ticked.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

class ClearTasksDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final DownloadManagerView view;
    final CheckBox downloadingBox;
    final CheckBox downloadedBox;

    ClearTasksDialogListener(DownloadManagerView managerView, CheckBox downloadingCheckBox, CheckBox downloadedCheckBox)
    {
        super();
        view = managerView;
        downloadingBox = downloadingCheckBox;
        downloadedBox = downloadedCheckBox;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The boxes are read when the button is pressed. With neither ticked nothing is cleared,
        // but the list is still refreshed.
        if(downloadingBox.isChecked())
            view.taskManager.clearDownloadingTask();
        if(downloadedBox.isChecked())
            view.taskManager.clearDownloadedTask();
        view.listAdapter.refresh();
    }
}
