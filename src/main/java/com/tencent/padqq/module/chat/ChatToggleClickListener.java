/*
 * Switches the chat toolbar between mode 1, which shows the voice button and hides the text input
 * bar, and mode 2, which does the reverse; the toggle icon is changed to match.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

class ChatToggleClickListener implements View.OnClickListener
{
	final ChatWindow window;
	
	ChatToggleClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
    public void onClick(View v)
	{
		// Any toolbarMode other than 1 or 2 leaves the views unchanged.
		if(window.toolbarMode == 2)
		{
			window.toolbarMode = 1;
			window.voiceButton.setVisibility(View.VISIBLE);
			window.inputBar.setVisibility(View.GONE);
			window.pttToggleButton.setImageResource(R.drawable.chat_keypad_button);
		}
		else if(window.toolbarMode == 1)
		{
			window.toolbarMode = 2;
			window.voiceButton.setVisibility(View.GONE);
			window.inputBar.setVisibility(View.VISIBLE);
			window.pttToggleButton.setImageResource(R.drawable.chat_ptt_switcher_selector);
		}
	}
}
