/*
 * Ends Ptt playback through stopPlayback when the MediaPlayer reaches the end of the file.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaPlayer;

class PttCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final Ptt ptt;

  PttCompletionListener(Ptt ptt)
  {
    this.ptt = ptt;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    this.ptt.stopPlayback();
  }
}
