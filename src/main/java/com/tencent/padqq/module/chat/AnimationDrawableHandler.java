/*
 * Restarts an AnimationDrawable carried as a message's obj from its first frame; a message whose
 * obj is anything else is ignored, whatever its what code.
 */
package com.tencent.padqq.module.chat;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

class AnimationDrawableHandler extends Handler
{
	final ChatMsgListAdapter adapter;
	
	AnimationDrawableHandler(ChatMsgListAdapter chatMsgListAdapter)
	{
		adapter = chatMsgListAdapter;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		if (message.obj instanceof AnimationDrawable)
		{
        final AnimationDrawable animationDrawable = (AnimationDrawable) message.obj;
        // start() does nothing while the animation is already running, so stopping first makes it
        // play again from the start.
        animationDrawable.stop();
        animationDrawable.start();
		}
	}
}
