/*
 * Records the grid's scroll state in the activity. When scrolling stops, it starts one queued
 * thumbnail load from pendingViews, and MultiSelectThumbCallback then keeps draining the queue.
 */
package com.tencent.pad.qq.module.qzone;

import android.widget.AbsListView;

/**
 * 滚动停止时继续加载等待中的缩略图
 */
class MultiSelectScrollListener implements AbsListView.OnScrollListener {
  final QZoneMultiSelectActivity activity;
  MultiSelectScrollListener(QZoneMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    activity.scrollState = scrollState;
    switch (scrollState) {
    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
      // If failedLoads has reached 18 or nothing is pending, the counter is reset to 0 and no load
      // starts. Otherwise the head of the queue is removed and loaded.
      if (!(activity.failedLoads < 18) || activity.pendingViews == null
          || activity.pendingViews.isEmpty()) {
        // reset failed loads
        activity.failedLoads = 0;
      } else {
        if (activity.adapter != null)
          activity.adapter.loadThumbnail((ImageLoadRequest) activity.pendingViews.remove());
      }
      break;

    default:
      break;
    }
  }
}
