/*
 * Click handler that sends a text message again. When input is disabled it only shows a toast.
 * Otherwise it gets or creates the session for the message's own uin, friend uin and chat type.
 * With a session and network support it sets status 2, sends the text under the same message id,
 * reports and redraws; if not, it shows the not-available toast.
 */
package com.tencent.padqq.module.chat;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.padqq.app.process.QQAppProxy;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.padqq.module.chat.session.Session;
import com.tencent.qphone.base.util.BaseApplication;

class ResendMessageClickListener implements View.OnClickListener {
    ChatMsgListAdapter adapter;
    QQMessage message;
    View view;
    
    ResendMessageClickListener(ChatMsgListAdapter adapter, QQMessage message, View view) {
        this.adapter = adapter;
        this.message = message;
        this.view = view;
    }
    
    public void onClick(View v) {
    	if (adapter.inputDisabled) {
    		PadQQToast.makeText(BaseApplication.getContext(), R.string.chat_disabled_input_msg, Toast.LENGTH_SHORT).show();
    		return;
    	}
    	Session session = SessionManager.getInstance()
                .getOrCreateSession(message.getSelfUin(), message.getFriendUin(), message.getChatType());
        if (session != null && QQAppProxy.isnetSupport()) {
            message.setMsgStatus(2);
            session.sendTextAt(message.getMsg(), message.getId());
            // Reporting and redrawing come after the status change, so both see status 2.
            adapter.reportMsgStatus(message);
            adapter.updateItemView(this.view, this.message);
        } else {
            PadQQToast.makeText(adapter.context, adapter.context.getString(R.string.net_not_available),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
