/*
 * Pulls the chat list to refresh when a fling reaches the top row, remembering the last scroll
 * state so onScroll can tell a fling from a drag.
 */
package com.tencent.padqq.module.chat.view;

import android.widget.AbsListView;

class ChatMsgListViewScrollListener implements AbsListView.OnScrollListener {
	private int scrollState;
	final ChatMsgListView view;

	ChatMsgListViewScrollListener(ChatMsgListView view) {
		this.view = view;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a fling counts; dragging or settling onto row 0 does not trigger a refresh.
		if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
				&& firstVisibleItem == 0) {
			this.view.triggerRefresh();
		}	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}
