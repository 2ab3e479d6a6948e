/*
 * Reports onPlayStarted to PTTPlayer's statusListener once the MediaPlayer has prepared; it does
 * nothing if no listener is set.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

class PlayerPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final PTTPlayer player;

  PlayerPreparedListener(PTTPlayer player)
  {
    this.player = player;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer)
  {
    if (this.player.statusListener != null)
      this.player.statusListener.onPlayStarted();
  }
}
