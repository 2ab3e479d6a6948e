/*
 * Drives Ptt's amplitude poll loop: each MSG_GET_MAX_AMPLITUDE message reads the recorder's peak
 * and updates elapsedMillis. While still within maxDuration, it reports onProgress and schedules
 * the next poll.
 */
package com.tencent.pad.qq.module.ptt;

import android.os.Handler;
import android.os.Message;

class PttHandler extends Handler
{
  final Ptt ptt;

  PttHandler(Ptt ptt)
  {
    this.ptt = ptt;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case PTTConstant.MSG_GET_MAX_AMPLITUDE:
      // polls the recorder every 200 ms while recording until the maximum duration is passed
      if ((this.ptt.recorder != null) && (this.ptt.state == Ptt.STATE_RECORDING))
      {
        int amplitude = this.ptt.recorder.getMaxAmplitude();
        this.ptt.elapsedMillis = (System.currentTimeMillis() - this.ptt.startTime);
        // Once elapsed time passes the limit, onMaxDuration is sent once and no further poll is
        // scheduled; the handler does not stop the recorder itself. The loop also ends when
        // recorder is null or the state is not recording.
        if (this.ptt.elapsedMillis <= this.ptt.maxDuration)
        {
          if (this.ptt.statusListener != null)
            this.ptt.statusListener.onProgress((int)this.ptt.elapsedMillis, amplitude);
          Message next = Message.obtain();
          next.what = PTTConstant.MSG_GET_MAX_AMPLITUDE;
          sendMessageDelayed(next, PTTConstant.GET_MAX_AMPLITUDE_INTERVAL);
          break;
        }
        if (this.ptt.statusListener != null)
          this.ptt.statusListener.onMaxDuration((int)this.ptt.maxDuration);
      }
      break;
    default:
      break;
    }
  }
}
