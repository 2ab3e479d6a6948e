/*
 * Wraps a ChatSysMsgHistory, built from the same params Bundle, as a chat sub-tab. Its listeners
 * are registered in initialize and unregistered in isLocked, and each isFocusable call refreshes
 * its adapter data. getView installs the history view's view as the tab content before calling the
 * superclass.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tencent.padqq.module.chat.ChatSubBusiTab;
import com.tencent.padqq.module.chat.ChatTabManager;
import com.tencent.padqq.module.chat.view.ChatSysMsgHistory;

public class TabShowChatMsgHistory extends ChatSubBusiTab {
	ChatSysMsgHistory historyView;
	private Handler handler = new ChatMsgHistoryHandler(this);;

	public TabShowChatMsgHistory(int contentType, Context c, Bundle params, ChatTabManager tabManager) {
		super(contentType, c, params, tabManager);
		this.historyView = new ChatSysMsgHistory(c, params);
		onTitleChanged(this.context.getString(R.string.more_msg_history_info));
	}

	@Override
	public View getView() {
		setContentView(this.historyView.getView());
		return super.getView();
	}

	@Override
	public boolean isLocked() {
		this.historyView.unregisterListeners();
		return false;
	}

	@Override
	public boolean initialize() {
		this.historyView.registerListeners();
		return false;
	}

	@Override
	public boolean isFocusable() {
		this.historyView.refreshAdapterData();
		return false;
	}
}
