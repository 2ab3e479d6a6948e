/*
 * Starts loading older history when the message list begins a refresh, by running ChatRefreshTask
 * through UIThreadPool; a cancelled refresh does nothing.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.view.ChatMsgListView;
import com.tencent.padqq.utils.UIThreadPool;

class ChatListRefreshListener implements ChatMsgListView.onRefreshListener
{
	final ChatWindow window;
	
	ChatListRefreshListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onRefreshStarted()
	{
		// With no session there is nothing to load, so no task runs.
		if(window.session == null)
		return;
		UIThreadPool.excuteTask(new ChatRefreshTask(this));
	}
	
	@Override
	public void onRefreshCancelled()
	{
	}
}
