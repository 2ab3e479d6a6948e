/*
 * On a recorder error, stops the Ptt's recorder if possible and always releases it, sets it to
 * null and the state to idle, then passes what and extra to onError.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaRecorder;

class PttErrorListener
  implements MediaRecorder.OnErrorListener
{
  final Ptt ptt;

  PttErrorListener(Ptt ptt)
  {
    this.ptt = ptt;
  }

  @Override
  public void onError(MediaRecorder mediaRecorder, int what, int extra)
  {
    try
    {
      this.ptt.recorder.stop();
    }
    catch (IllegalStateException illegalStateException)
    {
      // the recorder is released below in any case
    }
    finally
    {
      this.ptt.recorder.release();
      this.ptt.recorder = null;
      // The null recorder also makes PttHandler's next poll end the loop.
      this.ptt.state = Ptt.STATE_IDLE;
    }
    if (this.ptt.statusListener != null)
      this.ptt.statusListener.onError(what, extra);
  }
}
