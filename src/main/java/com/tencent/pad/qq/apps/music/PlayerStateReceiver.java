/*
 * Turns player service broadcasts into delayed MusicHandler messages, mapping each of the four
 * actions to one message code that is posted after 400 ms. Removing any pending message with that
 * code first means a burst of the same broadcast yields a single message 400 ms after the last
 * one. Unrecognised actions are ignored.
 */
package com.tencent.pad.qq.apps.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;

class PlayerStateReceiver extends BroadcastReceiver
{
  final MusicHandler handler;

  PlayerStateReceiver(MusicHandler handler)
  {
    this.handler = handler;
  }

  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (action.equals(QQPlayerService.META_CHANGED))
    {
      this.handler.removeMessages(3);
      this.handler.sendEmptyMessageDelayed(3, 400L);
    }
    else if (action.equals(QQPlayerService.PLAYBACK_COMPLETE))
    {
      this.handler.removeMessages(4);
      this.handler.sendEmptyMessageDelayed(4, 400L);
    }
    else if (action.equals(QQPlayerService.PLAYSTATE_CHANGED))
    {
      this.handler.removeMessages(5);
      this.handler.sendEmptyMessageDelayed(5, 400L);
    }
    else if (action.equals(QQPlayerService.PLAY_END))
    {
      this.handler.removeMessages(16);
      this.handler.sendEmptyMessageDelayed(16, 400L);
    }
  }
}
