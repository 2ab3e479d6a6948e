/*
 * Opens the detail view for a tapped history entry, taking the video id and title from the adapter
 * item at that position and passing a new detail view to the page controller.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.Config;

class HistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QQLiveHistoryVideoPage page;

  HistoryItemClickListener(QQLiveHistoryVideoPage page)
  {
    this.page = page;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Config.HistoryItem item = this.page.historyAdapter.getItem(position);
    String videoId = item.videoId;
    String videoTitle = item.videoTitle;
    QQLiveVideoDetail detail = new QQLiveVideoDetail(this.page.context, videoId, videoTitle);
    this.page.controller.showContent(detail);
  }
}
