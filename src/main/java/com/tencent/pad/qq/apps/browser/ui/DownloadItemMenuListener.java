/*
 * Handles a choice from a download item's pop-up menu. It first finds the view holder for the
 * item, then shows file details, removes the task or restarts it, all through the download manager
 * view reached via the item click handler. Restarting when the file already exists on disk first
 * asks for confirmation in a dialog whose OK button runs RestartTaskClickListener. Otherwise the
 * task restarts at once and the list is refreshed.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class DownloadItemMenuListener implements MttPopMenu.PopMenuItemListener {
    DownloadItemMenuListener(ItemClickHandler itemClickHandler, AdapterView adapterView, int position, View anchorView, ViewHolder defaultHolder) {
        super();
        this.itemClickHandler = itemClickHandler;
        this.adapterView = adapterView;
        this.position = position;
        this.anchorView = anchorView;
        this.defaultHolder = defaultHolder;
    }

    @Override
    public void onMenuItemClick(int itemId) {
        // The adapter position is turned into a child index by subtracting the first visible
        // position. For example, position 12 with first visible 10 gives child 2. A row that has
        // scrolled out of view gives null.
        View child = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
        ViewHolder holder = null;
        // A holder is read from the child's tag only when that child is a different view from the
        // anchor and its tag really is a ViewHolder.
        if (child != null && !child.equals(anchorView)) {
            Object tag = child.getTag();
            if (tag != null && (tag instanceof ViewHolder)) {
                holder = (ViewHolder) tag;
            }
        }
        // Falls back to the holder captured when the menu was opened.
        if (holder == null) {
            holder = defaultHolder;
        }
        // Item id 1 shows details, 2 removes the task and 0 restarts it. Any other id does
        // nothing.
        switch (itemId) {
            case 1:
                itemClickHandler.downloadManagerView.showFileDetails(holder.fileNameView.getText(), holder.totalSizeView.getText(), holder.folderPath, holder.doneDate);
                break;

            case 2:
                itemClickHandler.downloadManagerView.removeTask(holder.taskId);
                break;

            case 0:
                // Restart is attempted only when the download manager view reports that resuming
                // is allowed. Otherwise the choice is silently ignored.
                if (itemClickHandler.downloadManagerView.canResumeTask()) {
                    File file = new File(holder.folderPath, holder.fileNameView.getText().toString());
                    if (file.exists()) {
                        int id = holder.taskId;
                        MttSubDialog dialog = new MttSubDialog(itemClickHandler.downloadManagerView.context);
                        dialog.setTitle(itemClickHandler.downloadManagerView.context.getString(R.string.download_restart_dialog_title));
                        View view = LayoutInflater.from(itemClickHandler.downloadManagerView.context).inflate(R.layout.download_dialog_view, null, false);
                        dialog.setBodyView(view);
                        dialog.setPositiveButton(itemClickHandler.downloadManagerView.context.getString(R.string.download_restart_dialog_btn_ok), new RestartTaskClickListener(this, id, dialog));
                        dialog.setNegativeButton(itemClickHandler.downloadManagerView.context.getString(R.string.download_restart_dialog_btn_cancel), null);
                        dialog.show();
                    } else {
                        itemClickHandler.downloadManagerView.taskManager.restartTask(holder.taskId);
                        itemClickHandler.downloadManagerView.listAdapter.refresh();
                    }
                }
                break;
        }
    }

    final ItemClickHandler itemClickHandler;
    final AdapterView adapterView;
    final int position;
    final View anchorView;
    final ViewHolder defaultHolder;
}
