/*
 * Handles a choice from the pop-up menu shown for a pending task whose cached status is 0, 1 or 2.
 * Like the completed-task listener, it first takes the holder of the view now shown at the saved
 * position and falls back to the holder captured at long-press time. Item 0 cancels the task by
 * id, item 1 shows file details, and item 2 removes the task; other ids are ignored.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.AdapterView;

class NotCompletedPopMenuListener implements MttPopMenu.PopMenuItemListener {

    final ItemClickHandler owner;
    final AdapterView listView;
    final int position;
    final View clickedView;
    final ViewHolder holder;

    NotCompletedPopMenuListener(final ItemClickHandler owner, final AdapterView listView, final int position, final View clickedView, final ViewHolder holder) {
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
                // Unlike a tap on the row, cancelling here does not call updateTaskItem, so the
                // row keeps its old display until the list rebinds it.
                owner.owner.downloadManager.cancelTask(dhd.taskId);
                break;
            }
            case 1: {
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
