package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the history list on message 1. Every other message is ignored.
 */
class ChatMsgHistoryHandler extends Handler
{
    final TabShowChatMsgHistory owner;

    ChatMsgHistoryHandler(TabShowChatMsgHistory paramTabShowChatMsgHistory)
    {
        super();
        this.owner = paramTabShowChatMsgHistory;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
        default:
        	return;
        case 1:
        	this.owner.historyView.refreshAdapterData();
        }
    }
}
