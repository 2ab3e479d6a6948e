/*
 * Drives paging for the mood tab. Each scroll callback that reaches the last row either starts a
 * loadMore request for the tab's id, showing the footer and loading animation, or stops the
 * animation and resets the footer hint when QZMoodData reports that no more moods remain.
 */
package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;
import android.widget.AbsListView;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZMoodData;

import java.util.List;

/**
 * 滚动到底部，请求获取更多说说
 */
class MoodTabScrollListener implements AbsListView.OnScrollListener {
  final QZoneHomeMoodTab tab;
  MoodTabScrollListener(QZoneHomeMoodTab tab) {
    this.tab = tab;
  }

  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // Lists holding only header and footer rows are skipped. For example, 1 header, 1 footer and a
    // total of 2 means no moods yet, so there is no paging.
    if (totalItemCount > tab.listView.getHeaderViewsCount()
        + tab.listView.getFooterViewsCount()) {
      // The bottom is reached when the first visible row plus the visible count covers the total,
      // e.g. 20 + 5 >= 25.
      if (firstVisibleItem + visibleItemCount >= totalItemCount) {
        if (QZMoodData.getInstance().hasMoreMoods()) {
          tab.playAnimation(tab.loadingIcon);
            if (tab.listView.getFooterViewsCount() <= 0) {
              tab.listView.addFooterView(tab.footerView);
            }
            Bundle reqData = QzoneRequestDataGenerator.generatRequestData(
                tab.uiHandler.getHandlerId(),
                1);
            boolean ret = QZMoodData.getInstance().loadMore(tab.id, reqData);
            // A false result from loadMore stops the animation here right away, so the spinner
            // does not keep running.
            if (!ret) {
              tab.stopAnimation(tab.loadingIcon);
            }
        } else {
          Bundle reqData = QzoneRequestDataGenerator.generatRequestData(
              tab.uiHandler.getHandlerId(),
              1);
          List moods = QZMoodData.getInstance().getMoods(tab.id, reqData);
          if (moods != null && moods.size() != 0) {
            if (tab.footerText == null)
              return;
            tab.stopAnimation(tab.loadingIcon);
            // Posting defers the footer text change to the view's message queue instead of running
            // it inside the scroll callback.
            tab.footerText.post(new MoodHintResetRunnable(this));
          }          
        }
      }
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }
}
