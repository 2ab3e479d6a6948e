/*
 * Keeps a message bubble's look in step with the quick-action menu: shown, it is pressed with the
 * pressed background; dismissed, it is released with the normal background. Sent messages use the
 * right-hand drawables, received ones the left.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

import com.tencent.pad.qq.module.utils.QuickActionHandler;
import com.tencent.padqq.module.chat.session.QQMessage;

class QuickActionStatusListener implements QuickActionHandler.OnQuickActionStatusChangedListener {
	ChatMsgListAdapter adapter;
	
	QuickActionStatusListener(ChatMsgListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@Override
	public void onQuickActionShown(View view, QQMessage message) {
		if (view != null && message != null) {
			view.setPressed(true);
			view.setBackgroundResource(message.isSend() ? R.drawable.chat_right_bg_pressed
					: R.drawable.chat_left_bg_pressed);
		}
	}
	
	@Override
	public void onQuickActionDismissed(View view, QQMessage message) {
		if (view != null && message != null) {
			view.setPressed(false);
			view.setBackgroundResource(message.isSend() ? R.drawable.chat_right_bg
					: R.drawable.chat_left_bg);
			// Enables the text child again, undoing the setEnabled(false) done by
			// QuickActionLongClickListener when the menu opened.
			if (view.findViewById(R.id.chat_msg_tv) != null) {
				view.findViewById(R.id.chat_msg_tv).setEnabled(true);
			}
		}
		
	}
}
