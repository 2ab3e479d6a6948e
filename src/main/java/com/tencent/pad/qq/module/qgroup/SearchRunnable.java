package com.tencent.pad.qq.module.qgroup;

/**
 * Filters the member list by the keyword and posts the result to the UI handler.
 */
class SearchRunnable implements Runnable {
    final String keyword;
    final QGroupDetailManager manager;
    final boolean scrollToTop;

    SearchRunnable(QGroupDetailManager manager, String keyword, boolean scrollToTop) {
        this.manager = manager;
        this.keyword = keyword;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void run() {
        // The index is rebuilt from the full member list on every run, so removals from that list
        // are picked up by the next search.
        manager.pinYinSearch.setData(manager.members, manager.searchDataConverter);
        manager.displayedMembers.clear();
        manager.displayedMembers.addAll(manager.pinYinSearch.search(keyword));
        // Views are only touched on the UI handler; this runnable fills the shared list but never
        // updates widgets.
        manager.handler.post(new ResultUpdateRunnable(this));
        // Cleared after the post, so the manager stops treating this search as pending.
        manager.searchTask = null;
    }
}
