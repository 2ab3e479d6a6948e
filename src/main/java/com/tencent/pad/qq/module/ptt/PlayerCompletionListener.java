/*
 * Forwards MediaPlayer completion to PTTPlayer's statusListener as onPlayStopped, then clears
 * currentPath after the callback.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

class PlayerCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final PTTPlayer player;

  PlayerCompletionListener(PTTPlayer player)
  {
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    if (this.player.statusListener != null)
      this.player.statusListener.onPlayStopped();
    this.player.currentPath = null;
  }
}
