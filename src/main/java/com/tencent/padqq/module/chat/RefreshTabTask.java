package com.tencent.padqq.module.chat;

/**
 * Runnable that clears the parent's sub-tabs, when the tab has a parent.
 */
class RefreshTabTask implements Runnable {
    ChatSubTab tab;
    
    RefreshTabTask(ChatSubTab tab) {
        super();
        this.tab = tab;
    }
    
    public void run() {
        if (tab.parentTab != null) {
            tab.parentTab.clearSubTabs();
        }
    }
}
