package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.ExpandableListView;

/** Reserved group-expand hook (currently a no-op). */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    /** Owning main view. */
    final MainView mainView;

    /**
     * Creates the group-expand listener.
     *
     * @param mainView owning main view
     */
    GroupExpandListener(MainView mainView) {
        // Expanding needs no action here because GroupCollapseListener reopens any group that
        // closes.
        this.mainView = mainView;
    }

    /** {@inheritDoc} */
    @Override
    public void onGroupExpand(int index) {

    }
}
