/*
 * Background step of a list refresh. It loads local history and, depending on the row count and
 * the window's chat type, posts a what code to the window's handler or asks the session for troop
 * history. DoodlePullHandler in this package handles codes 100, 101 and 102.
 */
package com.tencent.padqq.module.chat;

import android.os.Message;

import com.tencent.padqq.app.process.QQAppProxy;

class ChatRefreshTask implements Runnable
{
		final ChatListRefreshListener owner;
	
		ChatRefreshTask(ChatListRefreshListener chatListRefreshListener)
		{
			owner = chatListRefreshListener;	
		}
		
		@Override
		public void run()
		{
			int loadedRows = owner.window.session.loadLocalHistory();
          	// When local rows were found, message 100 carries the count in arg1 after 500 ms;
          	// DoodlePullHandler treats 100 by finishing the refresh and selecting row count + 1.
          	if (loadedRows > 0)
          	{
          	Message message1 = owner.window.handler.obtainMessage(100);
            message1.arg1 = loadedRows;
            owner.window.handler.sendMessageDelayed(message1, 500L);
          	}
          else
          if (owner.window.chatType == 1)
          {
          	// For chat type 1 with network support the troop history request is made and nothing
          	// is posted here; without network, 102 follows after 500 ms.
          	if (QQAppProxy.isnetSupport())
            owner.window.session.requestTroopHistory();
            else
            {
              Message message = owner.window.handler.obtainMessage(102);
            
              owner.window.handler.sendMessageDelayed(message, 500L);
            }
          }
          else if (owner.window.chatType == 2000)
          {
            // 0x64 equals 100, so chat type 2000 gets the same code at once, with arg1 holding the
            // zero-or-negative count from this branch.
            Message message = owner.window.handler.obtainMessage(0x64);
            message.arg1 = loadedRows;
            owner.window.handler.sendMessage(message);
          }
          else
          {
            // Any other chat type with no local rows gets 101 after 500 ms.
            Message message = owner.window.handler.obtainMessage(101);
            owner.window.handler.sendMessageDelayed(message, 500L);
          }  
		}
}
