/*
 * Sends the chat text when the editor reports IME_NULL (the Enter key) or IME_ACTION_SEND, and
 * returns true only for those two, so other actions keep their default handling.
 */
package com.tencent.padqq.module.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadApp;

class ChatEditorActionListener implements TextView.OnEditorActionListener
{
	final ChatWindow window;
	
	ChatEditorActionListener(ChatWindow chatWindow)
	{
		window = chatWindow;	
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND)
        {
        	// Only in full-screen input mode is the keyboard hidden and the window's input state
        	// set to false before sending; outside that mode the keyboard stays up.
        	if (PadApp.isInputMethodInFullScreeMode())
        	{
        	PadApp.hideInputMethod(window.inputEditText);
        	window.setInputMethod(false);
        	}
        	window.sendTextMessage();
        	handled = true;
        }
        return handled;
	}
}
