/*
 * Passes the what and extra codes of every MediaPlayer info event to PTTPlayer's statusListener as
 * onPlayProgress, and returns false.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

class PlayerInfoListener
  implements MediaPlayer.OnInfoListener
{
  final PTTPlayer player;

  PlayerInfoListener(PTTPlayer player)
  {
    this.player = player;
  }

  @Override
  public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra)
  {
    if (this.player.statusListener != null)
      this.player.statusListener.onPlayProgress(what, extra);
    return false;
  }
}
