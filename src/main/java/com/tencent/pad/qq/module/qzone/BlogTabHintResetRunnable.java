/*
 * Posted by BlogTabScrollListener when no more blogs can be loaded. It sets the blog footer to the
 * no-more-items string on the UI thread, writing only when the text differs.
 */
package com.tencent.pad.qq.module.qzone;

import com.tencent.pad.qq.R;

class BlogTabHintResetRunnable implements Runnable {
	
	final BlogTabScrollListener scrollListener;

	BlogTabHintResetRunnable(BlogTabScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void run() {
		String footerText = scrollListener.tab.footerText.getText().toString();
		String hint = scrollListener.tab.context.getString(R.string.qzone_no_more_items);
		if ((null != footerText) && !footerText.equals(hint)) {
			scrollListener.tab.footerText.setText(R.string.qzone_no_more_items);
		}	
	}
}
