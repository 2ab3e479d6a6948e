/*
 * Runs on the manager's UI handler after SearchRunnable has filled displayedMembers. It hands that
 * list to the adapter, redraws, and optionally scrolls to position 1.
 */
package com.tencent.pad.qq.module.qgroup;

import android.view.View;

class ResultUpdateRunnable implements Runnable {
    final SearchRunnable task;

    ResultUpdateRunnable(SearchRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // With no adapter yet, the whole update is skipped, including the search bar visibility.
        if (task.manager.membersAdapter != null) {
            task.manager.membersAdapter.setMembers(task.manager.displayedMembers);
            task.manager.membersAdapter.notifyDataSetChanged();
            if (task.scrollToTop) {
                task.manager.membersListView.setSelectionFromTop(1, 0);
            }
            // The search bar becomes visible only for a non-empty keyword with zero matches. For
            // example, "ab" with no results shows it, and an empty keyword hides it.
            if (task.keyword.length() == 0 || task.manager.displayedMembers.size() != 0) {
                task.manager.searchBar.setVisibility(View.GONE);
            } else {
                task.manager.searchBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
