/*
 * Opens the profile behind a clicked message, read from the QQMessage stored as the view's tag; a
 * view without a tag is ignored.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.padqq.module.chat.session.QQMessage;

class ChatMessageClickListener implements View.OnClickListener
{
	final ChatWindow window;
	
	ChatMessageClickListener(ChatWindow chatWindow)
	{
		window = chatWindow;
		
	}
	
	@Override
	public void onClick(View v)
	{
		QQMessage qCMessage = (QQMessage)v.getTag();
          if (qCMessage == null)
            return;
          String uin = qCMessage.getPeerUin();
          int profileType = qCMessage.getSessionType();
          String troopUin = null;
          // For session type 1 the sender's profile is opened as type 1000, with the peer uin
          // passed as troopUin; e.g. a message from 123 in peer 456 opens 123 with troopUin 456.
          if (qCMessage.getSessionType() == 1)
          {
            profileType = 1000;
            uin = qCMessage.getSenderUin();
            troopUin = qCMessage.getPeerUin();
          }
          String targetUin = uin;
          // A message this account sent opens the self uin instead, but keeps the profileType and
          // troopUin chosen above.
          if (qCMessage.isSend())
            targetUin = qCMessage.getSelfUin();

          window.openProfile(targetUin, profileType, troopUin); 
	}

}
