/*
 * Opens the detail view for a tapped mood. It copies the mood's owner uin, id, publish time, image
 * value, text and nickname into a bundle and hands a QzoneMoodDetail built from it to the tab's
 * controller.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cannon.Mood;

/**
 * 点击查看说说详情
 */
class MoodTabItemClickListener implements AdapterView.OnItemClickListener {
  final QZoneHomeMoodTab tab;
  MoodTabItemClickListener(QZoneHomeMoodTab tab) {
    this.tab = tab;
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    if (tab.adapter == null)
      return;
    int footerCount = tab.listView.getFooterViewsCount();
    // Adapter items sit one position later in the list, so tapping position 3 opens item 2.
    // Position 0 and positions past the adapter's count are ignored.
    if (position >= 1
        && position <= tab.adapter.getCount()) {
      Mood mood = (Mood) tab.adapter.getItem(position - 1);
      if (v == null)
        return;

      Bundle bundle = new Bundle();
      bundle.putLong("buid", mood.uin);
      bundle.putString("moodid", mood.tid);
      bundle.putInt("MOOD_TIME", mood.pubdate);
      bundle.putString("moodimage1", mood.richval2);
      bundle.putString("MOOD_TEXT", mood.content);
      bundle.putString("MOOD_USERNAME", mood.nickname);

      QzoneMoodDetail moodDetail = new QzoneMoodDetail(tab.context, bundle);
      tab.controller.openDetail(moodDetail);
    }

  }
}
