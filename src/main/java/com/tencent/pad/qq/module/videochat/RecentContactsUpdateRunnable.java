/*
 * Runnable form of refreshContacts for the recent-contacts list, for code that needs to post the
 * refresh as a task.
 */
package com.tencent.pad.qq.module.videochat;

class RecentContactsUpdateRunnable implements Runnable {
    final RecentContactsInVideo recentContacts;

    RecentContactsUpdateRunnable(RecentContactsInVideo recentContacts) {
        this.recentContacts = recentContacts;
    }

    public void run() {
        recentContacts.refreshContacts();
    }
}
