package com.tencent.padqq.module.chat.view;

/**
 * Listen to the refresh behaviors.
 * 
 */
public interface ChatMsgListView$onRefreshListener {
	
	/**
	 * The refresh is started when the list view is scrolled from bottom to top.
	 */
    void onRefreshStarted();

    /**
     * The refresh is cancelled.
     */
    void onRefreshCancelled();
}
