/*
 * Forwards ChatEditText events to ChatWindow: finishing the edit sends the typed text with code
 * 3001 and then clears the field, and an input visibility change updates the window and queues
 * OrientationCheckRunnable 200 ms later.
 */
package com.tencent.padqq.module.chat;

import com.tencent.padqq.module.chat.view.ChatEditText;

class ChatEditTextListener implements ChatEditText.ChatEditTextObserver
{
	final ChatWindow window;
	
	ChatEditTextListener(ChatWindow chatWindow)
	{
		window = chatWindow;
	}
	
	@Override
	public void onEditorDone()
	{
		window.sendMessage(window.inputEditText.getText().toString(),3001);
		window.inputEditText.setText("");
	}
	
	@Override
	public void onInputVisibilityChanged(boolean isVisible)
	{
		window.setInputMethod(isVisible);
		window.handler.postDelayed(new OrientationCheckRunnable(this),200L);
	}
	
}
