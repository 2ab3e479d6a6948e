/*
 * Dialog listener: for which 0 it closes the given video activity, hides the window's video
 * button, stops the video chat with uin and starts a new one through the window with false; any
 * click then dismisses the dialog.
 */
package com.tencent.padqq.module.chat;

import android.content.DialogInterface;

import com.tencent.pad.qq.module.videochat.VideoChatActivity2;
import com.tencent.pad.qq.module.videochat.VideoFuncWrapper;

class VideoChatDialogClickListener implements DialogInterface.OnClickListener
{
	final ChatWindow window;
	final String uin;
    final VideoChatActivity2 activity;
	
	VideoChatDialogClickListener(ChatWindow chatWindow, VideoChatActivity2 videoactivity, String s)
	{
		window = chatWindow;
		uin = s;
		activity = videoactivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
		default:
		break;

		case 0:
		activity.finish();
		window.hideVideoButton();
		// uin must parse as a long; Long.valueOf throws NumberFormatException otherwise.
		VideoFuncWrapper.getInstance().stopVideoChat(Long.valueOf(uin).longValue());
		window.startVideoChat(Long.valueOf(uin), false);
		break;
		}
		dialog.dismiss();
	}
}
