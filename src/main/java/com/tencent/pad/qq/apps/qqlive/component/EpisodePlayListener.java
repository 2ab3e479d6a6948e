/*
 * Starts playback of an episode tapped in the grid by turning its position within the chosen group
 * into an overall index, then launching the player with the video's id, title and image.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqlive.qqlivehd.PlayerActivityUtils;
import com.tencent.pad.qq.apps.qqlive.qqlivehd.json.JSONSturct;

class EpisodePlayListener
  implements AdapterView.OnItemClickListener
{
  final QQLiveEpisodeShowView showView;

  EpisodePlayListener(QQLiveEpisodeShowView showView)
  {
    this.showView = showView;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // position inside the current group plus the episodes of the groups before it
    position += this.showView.pendingSection * this.showView.sectionSize;
    // Example: with sectionSize 20 and pendingSection 2, tapping the fourth cell (position 3)
    // gives 43 before this lookup.
    int i = this.showView.countItemsBefore(position);
    String imageUrl = JSONSturct.getImgCacheJPG(this.showView.videoId, "h");
    PlayerActivityUtils.asnyPlayVideo(this.showView.context, i, this.showView.videoId, this.showView.title, imageUrl);
  }
}
