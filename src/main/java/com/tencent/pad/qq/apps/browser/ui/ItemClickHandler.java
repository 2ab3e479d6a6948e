/*
 * Routes taps and long presses on the download list. A tap on a pending-task row acts on the
 * task's live status: 0, 1 and 2 cancel it, 4, 5 and 6 resume it when the owner permits, and other
 * values do nothing. A tap on a finished row opens its file. A long press marks the row selected
 * and opens one of three pop-up menus, chosen by row kind and by the status cached on the holder,
 * and registers it with both the owner and the list view. onClick does nothing.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.padbrowser.engine.task.DownloadTask;

class ItemClickHandler implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    final DownloadManagerView owner;

    /**
     * Both fields hold the same view passed to the constructor; the methods here read only owner.
     */
    final DownloadManagerView downloadManagerView;

    ItemClickHandler(final DownloadManagerView m) {
        this.owner = m;
        this.downloadManagerView = m;
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public void onItemClick(final AdapterView<?> listView, final View view, final int location, final long rowID) {
        final byte type = owner.listAdapter.getItemType(location);
        if (type == DownloadListAdapter.TYPE_TASK_HEADER) {
            // The tag is the holder set by the adapter's getView, and hd.task is the task bound to
            // this row.
            final ViewHolder hd = (ViewHolder) view.getTag();
            final DownloadTask task = hd.task;
            // Status is read live from the task rather than from the holder, so the tap acts on
            // the current state even if the row was not rebound since the change.
            final byte status = task.getStatus();
            switch (status) {
                case 0:
                case 1:
                case 2: {
                    // 暂停任务
                    owner.downloadManager.cancelTask(task.getTaskId());
                    this.owner.updateTaskItem(hd);
                    break;
                }
                case 4:
                case 5:
                case 6: {
                    if (this.owner.canResumeTask()) {
                        // 继续任务
                        owner.downloadManager.resumeTask(hd.task);
                        this.owner.updateTaskItem(hd);
                    }
                    break;
                }
            }
        } else if (type == DownloadListAdapter.TYPE_DOWNLOADED_HEADER) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            // The file is found from the folder path and the shown file name stored when the row
            // was bound.
            this.owner.openFile(holder.folderPath, holder.fileNameView.getText().toString());
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> listView, final View view, final int location, final long rowID) {
        // A row without a tag gets no menu, but the press is still consumed below.
        final Object vh = view.getTag();
        if (vh != null) {
            this.owner.listView.setSelectedItem(location, view);
            final byte type = owner.listAdapter.getItemType(location);
            if (type == DownloadListAdapter.TYPE_TASK_HEADER) {
                final ViewHolder hd = (ViewHolder) vh;
                // Unlike a tap, the menu is chosen from hd.status, the status cached at bind time;
                // any status outside 0, 1, 2, 4, 5 and 6 shows no menu.
                switch (hd.status) {
                    case 0:
                    case 1:
                    case 2: {
                        final MttPopMenu popMenu = MttPopMenu.createMttPopMenu(owner.context, view);
                        popMenu.setMenuItems(R.menu.menu_notcompleted_item, new NotCompletedPopMenuListener(this, listView, location, view, hd));
                        // Keeping the menu on the owner and the list view lets them reach it after
                        // this method returns; each long press replaces the previous reference.
                        this.owner.popMenu = popMenu;
                        this.owner.listView.setPopMenu(this.owner.popMenu);
                        popMenu.show();
                        break;
                    }
                    case 4:
                    case 5:
                    case 6: {
                        final MttPopMenu popMenu = MttPopMenu.createMttPopMenu(owner.context, view);
                        popMenu.setMenuItems(R.menu.menu_completed_item, new CompletedPopMenuListener(this, listView, location, view, hd));
                        this.owner.popMenu = popMenu;
                        this.owner.listView.setPopMenu(this.owner.popMenu);
                        popMenu.show();
                        break;
                    }
                }
            } else if (type == DownloadListAdapter.TYPE_DOWNLOADED_HEADER) {
                final ViewHolder hd = (ViewHolder) vh;
                final MttPopMenu popMenu = MttPopMenu.createMttPopMenu(owner.context, view);
                // Finished rows always get the downloaded-item menu, whatever their holder status.
                popMenu.setMenuItems(R.menu.menu_downloaded_item, new DownloadItemMenuListener(this, listView, location, view, hd));
                this.owner.popMenu = popMenu;
                this.owner.listView.setPopMenu(this.owner.popMenu);
                popMenu.show();
            }
        }
        // Returns true, so the long click is consumed and the list does not also handle it as a
        // normal click.
        return true;
    }
}
