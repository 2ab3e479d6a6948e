/*
 * Click handler that sends the current input text through ChatWindow.sendTextMessage, whichever
 * view was clicked.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class ChatInputClickListener implements View.OnClickListener
{
	final ChatWindow window;
	
	ChatInputClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onClick(View view)
	{
		window.sendTextMessage();
	}
	
}
