/*
 * Click handler that cancels the pending video request and then hides the window's video button.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class ChatWindowSecondClickListener implements View.OnClickListener
{
	final ChatWindow window;
	
	ChatWindowSecondClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onClick(View v)
	{
		window.cancelVideoRequest();
		window.hideVideoButton();
	}
}
