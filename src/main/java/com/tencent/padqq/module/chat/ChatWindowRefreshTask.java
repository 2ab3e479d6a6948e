/*
 * Runnable that calls the chat window's scrollToBottom when run.
 */
package com.tencent.padqq.module.chat;

class ChatWindowRefreshTask implements Runnable{
	final ChatWindow window;

	ChatWindowRefreshTask(ChatWindow window){
		this.window = window;
	}

	@Override
	public void run() {
		window.scrollToBottom();
	}
}
