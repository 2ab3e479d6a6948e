/*
 * Resets the mood tab's footer to the normal touch-for-more-moods string. MoodTabScrollListener
 * posts it once no more moods can load and cached moods exist. setText is skipped when the footer
 * already shows that string.
 */
package com.tencent.pad.qq.module.qzone;

class MoodHintResetRunnable implements Runnable {
  final MoodTabScrollListener scrollListener;
  MoodHintResetRunnable(MoodTabScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override
  public void run() {
    String footerString = scrollListener.tab.footerText.getText().toString();
    String normalString = scrollListener.tab.context.getString(R.string.qzone_touch_for_more_mood);
    if (footerString != null && !footerString.equals(normalString)) {
      scrollListener.tab.footerText.setText(R.string.qzone_touch_for_more_mood);
    }
  }
}
