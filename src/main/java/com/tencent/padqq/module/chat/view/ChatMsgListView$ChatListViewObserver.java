package com.tencent.padqq.module.chat.view;

/**
 * The observer when list view are touched or scrolled from Bottom to the Top.
 * 
 */
public interface ChatMsgListView$ChatListViewObserver {
    void onTouchDown();

    void onRefreshReset();
}
