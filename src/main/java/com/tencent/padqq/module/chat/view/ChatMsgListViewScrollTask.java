/*
 * Collapses the list header when the list's refresh state is 3, hiding it with negative padding
 * equal to its height and resetting the state to 0.
 */
package com.tencent.padqq.module.chat.view;

class ChatMsgListViewScrollTask implements Runnable {
	final ChatMsgListView view;
	
	ChatMsgListViewScrollTask(ChatMsgListView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if (this.view.refreshState == 3) {
			this.view.setHeaderPadding(-this.view.headerHeight);
			this.view.setRefreshState(0);
		}
	}
}
