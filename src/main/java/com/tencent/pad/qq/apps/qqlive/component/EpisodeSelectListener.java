package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

class EpisodeSelectListener
  implements AdapterView.OnItemClickListener
{
  final QQLiveEpisodeShowView showView;

  EpisodeSelectListener(QQLiveEpisodeShowView paramQQLiveEpisodeShowView)
  {
    this.showView = paramQQLiveEpisodeShowView;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Stores the chosen group index first, because the play listener adds currentGroup times
    // groupSize to each episode position.
    this.showView.currentGroup = paramInt;
    // Groups are passed one-based here, so tapping group position 0 requests group 1.
    this.showView.episodeAdapter.setEpisodes(this.showView.getGroupEpisodes(this.showView.allEpisodes, paramInt + 1, true));
    this.showView.episodeAdapter.notifyDataSetChanged();
    QQLiveEpisodeShowView.access$400(this.showView, paramView);
  }
}
