/*
 * Handles clicks on PadQQTabWidget items by switching tabs when allowed, then calling the per-view
 * click listener registered under the view's id.
 */
package com.tencent.pad.qq.component;

import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener implements AdapterView.OnItemClickListener {
    final PadQQTabWidget tabWidget;

    TabItemClickListener(PadQQTabWidget tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // No switch happens while an animation is running or when the clicked tab is already
        // selected.
        if (tabWidget.changed || view == tabWidget.selectedView) {
            // do nothing when switching
        } else {
            tabWidget.selectTab(view, true);
        }
        // The per-id listener runs in every case, including repeat clicks and clicks during an
        // animation.
        View.OnClickListener listener = (View.OnClickListener) tabWidget.clickListeners.get(view.getId());
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
