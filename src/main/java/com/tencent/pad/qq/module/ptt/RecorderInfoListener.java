package com.tencent.pad.qq.module.ptt;

import android.media.MediaRecorder;

class RecorderInfoListener
  implements MediaRecorder.OnInfoListener
{
  final PTTRecorder recorder;

  RecorderInfoListener(PTTRecorder recorder)
  {
    this.recorder = recorder;
  }

  @Override
  public void onInfo(MediaRecorder mediaRecorder, int what, int extra)
  {
    // Events from a recorder other than the current one are ignored.
    if (mediaRecorder != this.recorder.mediaRecorder)
      return;
    switch (what)
    {
    // What code 1 is handled as an error: the recorder is stopped and released, and onRecordError
    // is sent.
    case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN:
      try
      {
        this.recorder.mediaRecorder.stop();
      }
      catch (IllegalStateException illegalStateException)
      {
        // the recorder is released below in any case
      }
      finally
      {
        this.recorder.mediaRecorder.release();
        this.recorder.mediaRecorder = null;
      }
      if (this.recorder.statusListener != null)
        this.recorder.statusListener.onRecordError(what, extra);
      break;
    // What code 800 forces an immediate poll, which sees elapsed time past the limit and reports
    // onAmplitudeUpdate.
    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
      this.recorder.elapsedTime = (System.currentTimeMillis() - this.recorder.startTime);
      this.recorder.timerHandler.removeMessages(PTTConstant.MSG_GET_MAX_AMPLITUDE);
      this.recorder.timerHandler.sendEmptyMessage(PTTConstant.MSG_GET_MAX_AMPLITUDE);
      break;
    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
      // The size limit was reached: the elapsed time is reported.
      if (this.recorder.statusListener != null)
        this.recorder.statusListener.onElapsedUpdate(this.recorder.elapsedTime);
      break;
    default:
      break;
    }
  }
}
