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
    Config.HistoryItem localItem = this.page.historyAdapter.getItem(position);
    String str1 = localItem.videoId;
    String str2 = localItem.videoTitle;
    QQLiveVideoDetail localDetail = new QQLiveVideoDetail(this.page.context, str1, str2);
    this.page.controller.showContent(localDetail);
  }
}
