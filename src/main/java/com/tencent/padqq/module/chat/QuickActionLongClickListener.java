/*
 * Long-press handler that opens the quick-action menu for a chat message bubble; it returns true
 * in every case, so the long press is consumed even when no menu opens.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.pad.qq.module.utils.QuickActionHandler;
import com.tencent.padqq.module.chat.session.QQMessage;

class QuickActionLongClickListener implements View.OnLongClickListener {
	ChatMsgListAdapter adapter;
	
	QuickActionLongClickListener(ChatMsgListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	public boolean onLongClick(View v) {
	        View view = v;
	        // A press on the text or voice child moves to its parent, which must carry the
	        // QQMessage tag; the text view is disabled here and enabled again by
	        // QuickActionStatusListener when the menu is dismissed.
	        if (v.getId() == R.id.chat_msg_tv || v.getId() == R.id.chat_ptt_play || v.getId() == R.id.chat_ptt_from) {
	            if (v.getId() == R.id.chat_msg_tv) {
	                v.setEnabled(false);
	            }
	            view = (View) v.getParent();  
	            
	        }
	        Object tagObj = view.getTag();
	        if (tagObj != null && tagObj instanceof QQMessage) {
	            QQMessage msg = (QQMessage) tagObj;
	            // A received message passes 10 as hideWhere, and a sent one passes 0.
	            int hideWhere = (!msg.isSend() ? 10 : 0);
	            QuickActionHandler.showChatMsgQuickAction(view, 
	                    msg, adapter.statusListener, hideWhere, 0);
	        }
        return true;
    }
}
