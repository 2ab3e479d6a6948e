/*
 * Handles a choice from the pop-up menu shown for a pending task whose cached status is 4, 5 or 6.
 * It first looks up the view now shown at the saved list position. If that view differs from the
 * one long-pressed and carries a ViewHolder, its holder is used; otherwise the holder captured at
 * long-press time is used. Item 0 resumes the task when the owner allows it, item 1 shows file
 * details, and item 2 removes the task.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.AdapterView;

class CompletedPopMenuListener implements MttPopMenu.PopMenuItemListener {

    final ItemClickHandler owner;
    final AdapterView listView;
    final int position;
    final View clickedView;
    final ViewHolder holder;

    CompletedPopMenuListener(final ItemClickHandler owner, final AdapterView listView, final int position,
            final View clickedView, final ViewHolder holder) {
        this.owner = owner;
        this.listView = listView;
        this.position = position;
        this.clickedView = clickedView;
        this.holder = holder;
    }

    @Override
    public void onMenuItemClick(final int itemId) {
        // Prefer the holder of the view currently shown at this position
        final View selectedView = listView.getChildAt(position - listView.getFirstVisiblePosition());
        final ViewHolder hd;
        // A different view at the position means the list rebound that slot after the long press,
        // so its tag reflects the newer binding.
        if (selectedView != null && !selectedView.equals(clickedView)) {
            final Object vh = selectedView.getTag();
            if (vh != null && (vh instanceof ViewHolder))
                hd = (ViewHolder) vh;
            else
                hd = null;
        } else
            hd = null;

        final ViewHolder dhd = hd != null ? hd : holder;
        switch (itemId) {
            case 0: {
                // Resume is gated on canResumeTask; when it refuses, nothing happens and the row
                // is not updated.
                if (this.owner.owner.canResumeTask()) {
                    owner.owner.downloadManager.resumeTask(dhd.task);
                    this.owner.owner.updateTaskItem(dhd);
                }
                break;
            }
            case 1: {
                // Details come from the texts and values stored on the holder at bind time, not
                // from the task.
                this.owner.owner.showFileDetails(dhd.fileNameView.getText(), dhd.totalSizeView.getText(), dhd.folderPath, dhd.doneDate);
                break;
            }
            case 2: {
                this.owner.owner.removeTask(dhd.taskId);
                break;
            }
        }
    }
}
