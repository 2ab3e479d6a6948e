/*
 * Handles refresh results for the chat message list: code 100 ends the refresh and, when rows were
 * added, moves the selection past them; 101 only ends it; 102 checks online state and then ends
 * it. 2003, 1003 and all other codes are ignored.
 */
package com.tencent.padqq.module.chat;

import android.os.Handler;
import android.os.Message;

import com.tencent.padqq.module.chat.view.ChatMsgListView;
import com.tencent.padqq.utils.QQLog;

class DoodlePullHandler extends Handler
{
	final ChatWindow window;
	
	DoodlePullHandler(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if(message.what != 2003 && message.what != 1003)
		{
			if(message.what == 100)
			{
			QQLog.d("fightd............拉取漫游成功..........................");
			int loadedRows = message.arg1;
			
			// With 5 loaded rows, position 6 is placed mHeaderPaddingBottom pixels from the list
			// top.
			int selection = loadedRows + 1;
			
			window.msgListView.finishRefresh();
			if(loadedRows > 0)
			{
				window.msgListView.invalidate();
				
				window.msgListView.setSelectionFromTop(selection, ChatMsgListView.mHeaderPaddingBottom);
			}
			}
			else
			{
				if(message.what == 101)
				{
					QQLog.d("fightd............群拉取漫游消息失败 无网络..........................");
					window.msgListView.finishRefresh();
				}
				else
				if(message.what == 102)
				{
					// checkOnline runs before finishRefresh; its result is not used here.
					window.checkOnline();
					window.msgListView.finishRefresh();
				}
			}
		}		
	}
}
