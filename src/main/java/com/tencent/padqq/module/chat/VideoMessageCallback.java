/*
 * Callback that only writes a log line when a non-null message with what 0 arrives; other codes
 * and null messages do nothing.
 */
package com.tencent.padqq.module.chat;

import android.os.Message;

import com.tencent.padqq.frame.adapter.CallBackIF;
import com.tencent.padqq.utils.QQLog;

class VideoMessageCallback implements CallBackIF
{
	final ChatWindow window;
	
	VideoMessageCallback(ChatWindow chatWindow)
	{
		window = chatWindow;	
	}
	
	@Override
	public void onMessage(Message message)
	{
		if (message != null)
		{
			switch (message.what)
			{
			case 0:
			QQLog.d("", "VIDEO_MSG............");
			break;
			}
			
		}
	}
}
