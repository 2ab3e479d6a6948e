/*
 * Holds one titled group of episodes for the episode view, with the title and the episode list
 * both starting empty.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import java.util.ArrayList;

class EpisodeGroup
{
  final QQLiveEpisodeShowView showView;
  ArrayList episodes;
  String title = null;

  public EpisodeGroup(QQLiveEpisodeShowView showView)
  {
    this.showView = showView;
    this.title = "";
    this.episodes = new ArrayList();
  }
}
