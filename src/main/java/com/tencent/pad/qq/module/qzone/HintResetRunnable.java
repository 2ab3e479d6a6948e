/*
 * Restores the "about me" footer to its normal touch-for-more string. It reads the current text
 * first, so setText runs only when the footer shows something else.
 */
package com.tencent.pad.qq.module.qzone;

class HintResetRunnable implements Runnable {

  final FeedAboutMeScrollListener holder;
  HintResetRunnable(FeedAboutMeScrollListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    String footerString = holder.owner.loadMoreText.getText().toString();
    String normalString = holder.owner.context
        .getString(R.string.qzone_touch_for_more_moods_about_me);
    if (footerString != null && !footerString.equals(normalString)) {
      holder.owner.loadMoreText.setText(R.string.qzone_touch_for_more_moods_about_me);
    }
  }
}
