/*
 * Switches the episode grid to the tapped group and moves the indicator to the tapped view.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

class EpisodeSelectListener
  implements AdapterView.OnItemClickListener
{
  final QQLiveEpisodeShowView showView;

  EpisodeSelectListener(QQLiveEpisodeShowView showView)
  {
    this.showView = showView;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // EpisodePlayListener adds this group's offset to each later episode tap, so it has to be set
    // before the grid is refilled.
    this.showView.pendingSection = position;
    this.showView.rightAdapter.setEpisodes(this.showView.buildEpisodeLabels(this.showView.sections, position + 1, true));
    this.showView.rightAdapter.notifyDataSetChanged();
    this.showView.layoutIndicator(view);
  }
}
