/*
 * On message 1, asks the owner's history view to refresh its adapter data, and ignores every other
 * message code. Sending what=1 to this handler triggers the refresh.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

class ChatMsgHistoryHandler extends Handler
{
    final TabShowChatMsgHistory owner;

    ChatMsgHistoryHandler(TabShowChatMsgHistory owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        default:
        	return;
        case 1:
        	this.owner.historyView.refreshAdapterData();
        }
    }
}
