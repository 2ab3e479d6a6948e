/*
 * Runnable that updates the message of the adapter's pending tag through the adapter; when there
 * is no pending tag it does nothing.
 */
package com.tencent.padqq.module.chat;

class RefreshTask implements Runnable{
	ChatMsgListAdapter adapter;
	
	RefreshTask(ChatMsgListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
    public void run() {
    	if (adapter.pendingTag != null) {
    		adapter.updateMessage(adapter.pendingTag.getMessage());
    	}
    }
}
