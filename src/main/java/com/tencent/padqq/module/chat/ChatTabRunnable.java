/*
 * Runnable that opens a chat by calling onShow on the sub tab it was built with.
 */
package com.tencent.padqq.module.chat;

/**
 * 切换至指定聊天窗口,runnable
 */
class ChatTabRunnable implements Runnable{

	final ChatBaseTab tab;
	final ChatSubTab subTab;

	ChatTabRunnable(ChatBaseTab tab, ChatSubTab subTab){
		this.tab = tab;
		this.subTab = subTab;
	}

	@Override
	public void run() {
		//打开聊天
		subTab.onShow();
	}
}
