/*
 * Posted from FriendFeedScrollListener to restore the feed footer to its "scroll for more feeds"
 * string.
 */
package com.tencent.pad.qq.module.qzone.qzone.personalcenter;

import com.tencent.pad.qq.R;

//把底部文字恢复为原来的字符串
class ResetSearchTextRunnable implements Runnable {
  final FriendFeedScrollListener listener ;
  ResetSearchTextRunnable( final FriendFeedScrollListener listener ) {
    this.listener = listener;
  }

  public void run() {
    final String currText = this.listener.feeds.footerText.getText().toString();
    final String originText = this.listener.feeds.context.getString( R.string.qzone_scroll_for_more_feeds );
    // The text is set only when it differs, so repeated scroll events don't keep resetting the
    // same string.
    if( currText != null && !currText.equals( originText )){
      this.listener.feeds.footerText.setText( R.string.qzone_scroll_for_more_feeds );
    }
  }
}
