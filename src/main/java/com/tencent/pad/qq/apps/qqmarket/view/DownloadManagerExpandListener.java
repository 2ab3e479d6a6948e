/*
 * Group-expand listener for DownloadManagerView that holds the view but takes no action when a
 * group expands.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.ExpandableListView;

class DownloadManagerExpandListener implements ExpandableListView.OnGroupExpandListener {

    @Override
    public void onGroupExpand(int groupPosition) {
    }

    DownloadManagerExpandListener(DownloadManagerView view) {
        super();
        this.view = view;
    }

    final DownloadManagerView view;
}
