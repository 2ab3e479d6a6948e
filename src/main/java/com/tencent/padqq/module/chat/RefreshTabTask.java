package com.tencent.padqq.module.chat;

/**
 * Runnable that clears the parent's sub-tabs and releases the chat window; each step is skipped
 * when its target is null.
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
        if (tab.chatWindow != null) {
            tab.chatWindow.release();
        }
    }
}
