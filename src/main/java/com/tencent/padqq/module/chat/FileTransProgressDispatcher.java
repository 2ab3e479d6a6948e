/*
 * Takes file-transfer progress messages and redraws the matching row of the open chat list.
 * Chatter and message id come from the Bundle, and only messages for window.chatUin are handled.
 * Only rows the list view can find are redrawn, using the message from the row's own tag.
 */
package com.tencent.padqq.module.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.padqq.app.FileTransMsgDispatcher;
import com.tencent.padqq.module.chat.session.QQMessage;

class FileTransProgressDispatcher extends FileTransMsgDispatcher {
    
    ChatWindow window;
    
    FileTransProgressDispatcher(ChatWindow window) {
        super();
        this.window = window;
    }
    
    @Override
    public void handleTransMsg(Message msg) {
        
        Bundle data = msg.getData();
        String chatter = data.getString("chatteruin");
        long msgId = data.getLong("msgid");
        if (chatter != null && chatter.equalsIgnoreCase(window.chatUin)) {
            ChatListKeyTag tag = new ChatListKeyTag(chatter, msgId, null);
            // findViewWithTag matches tags with equals, so this lookup depends on how
            // ChatListKeyTag defines equality.
            View view = window.msgListView.findViewWithTag(tag);
            if (view != null) {
                ChatListKeyTag chatTag = (ChatListKeyTag) view.getTag();
                QQMessage message = chatTag.getMessage();
                ChatMessageItem item = new ChatMessageItem(message);
                if (item.getMessage().getMsgStatus() == 3) {
                    // 限制刷新频率，一秒内只刷新一次
                    Long lastTime = (Long) window.msgCache.get(msgId);
                    long curTime = System.currentTimeMillis();
                    // Example: a draw at 0 ms stores 0, an update at 400 ms returns early, and one
                    // at 1000 ms draws, since 1000 is not under 1000.
                    if (lastTime != null && (curTime - lastTime) < 1000) {
                        return;
                    }
                    window.msgCache.put(msgId, curTime);
                } else {
                    // Any other status clears the stored time, so a later status-3 update draws at
                    // once.
                    window.msgCache.remove(msgId);
                }
                window.msgAdapter.bindView(view, item, 0);
            }
        }
        
    }
}
