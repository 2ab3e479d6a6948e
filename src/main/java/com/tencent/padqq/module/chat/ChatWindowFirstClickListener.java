/*
 * Click handler that calls toggleVideoChat on the window and then hides its video button, in that
 * order.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class ChatWindowFirstClickListener implements View.OnClickListener
{
	final ChatWindow window;
	
	ChatWindowFirstClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onClick(View v)
	{
		window.toggleVideoChat();
		window.hideVideoButton();
	}
}
