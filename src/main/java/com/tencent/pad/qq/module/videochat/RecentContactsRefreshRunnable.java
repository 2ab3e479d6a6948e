/*
 * Calls refreshContacts on the recent-contacts list when run, so the refresh can be posted as a
 * task.
 */
package com.tencent.pad.qq.module.videochat;

class RecentContactsRefreshRunnable implements Runnable {
    final RecentContactsInVideo recentContacts;

    RecentContactsRefreshRunnable(RecentContactsInVideo recentContacts) {
        this.recentContacts = recentContacts;
    }

    public void run() {
        recentContacts.refreshContacts();
    }
}
