/*
 * Reacts to touches on the message list: a touch-down hides the soft keyboard and, if the bottom
 * panel is in any mode other than NORMAL, switches it back; a refresh reset is ignored.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.padqq.module.chat.view.ChatMsgListView;

class ChatListViewListener implements ChatMsgListView.ChatListViewObserver
{
	final ChatWindow window;
	
	ChatListViewListener(final ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onRefreshReset()
	{
	}
	
	@Override
	public void onTouchDown()
	{
		PadApp.hideInputMethod(window.rootView);
		if (window.bottomMode != ChatWindow.ChatBottomMode.NORMAL)
		window.switchToNormal();
	}
}
