/*
 * Handles MediaRecorder info events for Ptt, acting only on events from its current recorder.
 */
package com.tencent.pad.qq.module.ptt;

import android.media.MediaRecorder;

class PttInfoListener
  implements MediaRecorder.OnInfoListener
{
  final Ptt ptt;

  PttInfoListener(Ptt ptt)
  {
    this.ptt = ptt;
  }

  @Override
  public void onInfo(MediaRecorder mediaRecorder, int what, int extra)
  {
    if (mediaRecorder != this.ptt.recorder)
      return;
    switch (what)
    {
    // The unknown code is handled as an error: the recorder is stopped if possible, always
    // released and nulled, and then onError is sent.
    case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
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
      }
      if (this.ptt.statusListener != null)
        this.ptt.statusListener.onError(what, extra);
      break;
    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
      // callbackHandler must be set here; any pending message 1 is removed and one is sent at
      // once, so only one copy is queued.
      this.ptt.elapsedMillis = (System.currentTimeMillis() - this.ptt.startTime);
      this.ptt.callbackHandler.removeMessages(1);
      this.ptt.callbackHandler.sendEmptyMessage(1);
      break;
    // Reaching the file-size limit triggers no action.
    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
      break;
    default:
      break;
    }
  }
}
