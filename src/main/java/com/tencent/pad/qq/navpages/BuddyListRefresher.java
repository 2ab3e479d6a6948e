package com.tencent.pad.qq.navpages;

/**
 * A delayed refresh of the buddy list; it waits if the list is scrolling then.
 */
class BuddyListRefresher implements Runnable {
    final BuddyListPage page;

    BuddyListRefresher(BuddyListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.refreshBuddiesIfReady();
    }
}
