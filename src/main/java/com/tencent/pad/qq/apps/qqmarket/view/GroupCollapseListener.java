package com.tencent.pad.qq.apps.qqmarket.view;

import android.widget.ExpandableListView;

/** Keeps group headers expanded when the user tries to collapse them. */
class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    /** Owning main view. */
    final MainView mainView;

    /**
     * Creates the group-collapse listener.
     *
     * @param mainView owning main view
     */
    GroupCollapseListener(MainView mainView) {
        this.mainView = mainView;
    }

    /** {@inheritDoc} */
    @Override
    public void onGroupCollapse(int index) {
        // Any exception from expandGroup is swallowed so a bad index cannot break the collapse
        // callback.
        try {
            // Reopening the group inside its own collapse callback undoes every collapse, so
            // groups always stay open.
            mainView.homeGridView.expandGroup(index);
        } catch (Exception e) {
            // Ignore failures when re-expanding the group.
        }
    }
}
