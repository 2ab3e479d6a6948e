/*
 * Deletes one download task by id when clicked, refreshes the list and closes the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.CheckBox;

class DeleteTaskClickListener
    implements android.view.View.OnClickListener
{

    final DownloadManagerView view;
    final CheckBox checkBox;
    final int taskId;
    final MttSubDialog dialog;

    DeleteTaskClickListener(DownloadManagerView managerView, CheckBox box, int id, MttSubDialog subDialog)
    {
        super();
        view = managerView;
        checkBox = box;
        taskId = id;
        dialog = subDialog;
    }

    public void onClick(View v)
    {
        // The check box is passed to deleteTask as its second argument and also decides whether a
        // failure is reported. A failed delete with the box unticked shows no message.
        boolean checked = checkBox.isChecked();
        boolean deleted = view.taskManager.deleteTask(taskId, checked);
        view.listAdapter.refresh();
        if(checked && !deleted)
            DownloadManagerView.showMessage(view, view.context.getString(R.string.browser_delete_task_failed));
        dialog.dismiss();
    }
}
