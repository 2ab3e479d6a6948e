/*
 * On a MediaPlayer error, releases PTTPlayer's media player first and then reports what and extra
 * through onPlayError.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

class PlayerErrorListener
  implements MediaPlayer.OnErrorListener
{
  final PTTPlayer player;

  PlayerErrorListener(PTTPlayer player)
  {
    this.player = player;
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    this.player.releaseMediaPlayer();
    if (this.player.statusListener != null)
      this.player.statusListener.onPlayError(what, extra);
    // Returning false reports the error to MediaPlayer as not handled.
    return false;
  }
}
