/*
 * Deletes every task id in the list with the same check box flag, refreshes the list once, reports
 * a failure if needed and closes the dialog.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.CheckBox;

import java.util.Iterator;
import java.util.LinkedList;

class DeleteTasksClickListener
    implements android.view.View.OnClickListener
{

    final DownloadManagerView view;
    final CheckBox checkBox;
    final LinkedList taskIds;
    final MttSubDialog dialog;

    DeleteTasksClickListener(DownloadManagerView managerView, CheckBox box, LinkedList ids, MttSubDialog subDialog)
    {
        super();
        view = managerView;
        checkBox = box;
        taskIds = ids;
        dialog = subDialog;
    }

    public void onClick(View v)
    {
        boolean flag;
        boolean allDeleted;
        flag = true;
        boolean checked = checkBox.isChecked();
        allDeleted = flag;
        // Using &= means every id is still tried after a failure. allDeleted ends false if any
        // deleteTask returns false, and stays true for an empty list. Each element must be an
        // Integer, or the cast throws ClassCastException.
        for(Iterator iterator = taskIds.iterator(); iterator.hasNext();)
            allDeleted &= this.view.taskManager.deleteTask(((Integer)iterator.next()).intValue(), checked);

        
        this.view.listAdapter.refresh();
        if(checked && !allDeleted)
            DownloadManagerView.showMessage(this.view, this.view.context.getString(R.string.browser_delete_task_failed));
        this.dialog.dismiss();
        return;
    }
}
