/*
 * Keeps every group of the download manager's expandable list open: when a group collapses, the
 * listener expands the same group again on the owning view's gridView.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.ExpandableListView;

class DownloadManagerCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    // 保持分组始终展开
    @Override
    public void onGroupCollapse(int groupPosition) {
        // Any exception from re-expanding is swallowed, so a collapse event never throws out of
        // the listener.
        try {
            view.gridView.expandGroup(groupPosition);
        } catch (Exception e) {
        }
    }

    DownloadManagerCollapseListener(DownloadManagerView view) {
        super();
        this.view = view;
    }

    final DownloadManagerView view;
}
