/*
 * Posted by FeedTabScrollListener for another user's feed tab, which makes no paging requests. It
 * sets the footer text to the general no-more string unless the footer already shows it.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.R;

class FeedTabHintRestoreRunnable implements Runnable {
	
	final FeedTabScrollListener scrollListener;

	FeedTabHintRestoreRunnable(FeedTabScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		String footerText = scrollListener.tab.footerText.getText().toString();
		String hint = scrollListener.tab.context.getString(R.string.qzone_no_more);
		if ((null != footerText) && !footerText.equals(hint)) {
			scrollListener.tab.footerText.setText(R.string.qzone_no_more);
		}
	}
}
