/*
 * Handles taps on the song list: the refresh row marks the current category as loaded and requests
 * its playlist, while any other row starts its song unless that song is already playing in the
 * current category.
 */
package com.tencent.pad.qq.apps.music;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.padqq.utils.QQLog;

class SongItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MusicBasicUI basicUi;

  SongItemClickListener(MusicBasicUI basicUi)
  {
    this.basicUi = basicUi;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    QQLog.v("MusicDemo", "Item:" + position + " Is selected");
    if (this.basicUi.songListAdapter.isFooterPosition(position))
    {
      this.basicUi.loadedFlags.put(this.basicUi.currentCategory, Boolean.valueOf(true));
      this.basicUi.player.getPlaylist(this.basicUi.currentCategory, true);
    }
    else if (((this.basicUi.player.getPlayPosition() != position) && (!this.basicUi.songListAdapter.isCountStale()))
        || ((this.basicUi.player.getPlayPosition() != position - 1) && (this.basicUi.songListAdapter.isCountStale()))
        || (this.basicUi.player.getChannelId() != this.basicUi.currentCategory)
        || (this.basicUi.player.getPendingPlayback()))
    {
      int i = this.basicUi.songListAdapter.isCountStale() ? position - 1 : position;
      this.basicUi.player.setPendingPlayback(false);
      this.basicUi.loadedFlags.put(this.basicUi.currentCategory, Boolean.valueOf(false));
      this.basicUi.player.playSongAtIndex(this.basicUi.currentCategory, i);
      this.basicUi.handler.scheduleRefresh(500L);
      this.basicUi.updateSelection();
    }
  }
}
