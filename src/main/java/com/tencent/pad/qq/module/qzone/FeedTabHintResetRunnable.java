/*
 * Posted by FeedTabScrollListener on the user's own feed tab once no more feeds remain. It sets
 * the footer text to the no-more-friend-feed string unless it already reads so.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.R;

class FeedTabHintResetRunnable implements Runnable {
	
	final FeedTabScrollListener scrollListener;

	FeedTabHintResetRunnable(FeedTabScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		String footerText = scrollListener.tab.footerText.getText().toString();
		String hint = scrollListener.tab.context.getString(R.string.qzone_no_more_friend_feed);
		if ((null != footerText) && !footerText.equals(hint)) {
			scrollListener.tab.footerText.setText(R.string.qzone_no_more_friend_feed);
		}
	}
}
